/*
 * Holds the request codes for permission and settings requests, and checks whether a set of
 * permission results was fully granted.
 */
package de.ixvirel.talvavo.internal.core

import android.content.pm.PackageManager

object PermissionRequests {
    var REQUEST_PERMISSION_CODE = 200
        private set
    var REQUEST_LOCATION_ENABLED = 201
        private set
    var REQUEST_PERMISSION_READ_WRITE_STORAGE = 301
        private set

    fun isAllPermissionsGranted(grantResults: IntArray): Boolean {
        // Starting from isNotEmpty makes an empty array return false; after that, any entry that
        // is not PERMISSION_GRANTED makes the result false.
        var hasAllPermissions = grantResults.isNotEmpty()
        for (result in grantResults) {
            hasAllPermissions = hasAllPermissions and (result == PackageManager.PERMISSION_GRANTED)
        }
        return hasAllPermissions
    }
}
