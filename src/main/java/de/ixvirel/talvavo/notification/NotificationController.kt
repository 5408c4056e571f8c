/*
 * Declares toast messages from a resource or a string; both default to Toast.LENGTH_LONG.
 */
package de.ixvirel.talvavo.notification

import android.widget.Toast
import androidx.annotation.StringRes

interface NotificationController {
    fun showToastMessage(@StringRes messageResource: Int, duration : Int = Toast.LENGTH_LONG)
    fun showToastMessage(message : String, duration : Int = Toast.LENGTH_LONG)
}
