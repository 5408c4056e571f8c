// Stands in for florent37's runtime-permission Kotlin library (askPermission), which no registry serves.
package com.github.florent37.runtimepermission.kotlin

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the system for the permissions that are not granted yet. acceptedblock runs once all are
 * granted (at once if they already are); otherwise the block given to onDeclined runs.
 */
fun FragmentActivity.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit): KotlinRuntimePermission =
    KotlinRuntimePermission(this, permissions.toList(), acceptedblock).also { it.ask() }

class KotlinRuntimePermission internal constructor(
    private val activity: FragmentActivity,
    private val permissions: List<String>,
    private val acceptedBlock: (PermissionResult) -> Unit
) {
    private var declinedBlock: ((PermissionResult) -> Unit)? = null

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        declinedBlock = block
        return this
    }

    internal fun ask() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            acceptedBlock(PermissionResult(activity, emptyList()))
            return
        }
        // The answer arrives later in the fragment, after the caller has set onDeclined.
        val fragment = PermissionFragment()
        fragment.request = this
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, PermissionFragment.TAG)
            .commitNowAllowingStateLoss()
        fragment.requestPermissions(missing.toTypedArray(), PermissionFragment.REQUEST_CODE)
    }

    /**
     * An empty answer (a cancelled request) counts the still missing permissions as denied.
     * Denied without a rationale to show means denied forever.
     */
    internal fun onResult(permissions: Array<out String>, grantResults: IntArray) {
        val denied = if (grantResults.isEmpty()) {
            this.permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        } else {
            permissions.filterIndexed { index, _ -> grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED }
        }
        val foreverDenied = denied.filter { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        val result = PermissionResult(activity, foreverDenied)
        if (denied.isEmpty()) acceptedBlock(result) else declinedBlock?.invoke(result)
    }
}

class PermissionResult internal constructor(
    private val activity: FragmentActivity,
    val foreverDenied: List<String>
) {
    /**
     * Opens the system's settings page of this app, where the user can grant the permissions.
     */
    fun goToSettings() {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)))
    }
}

/**
 * Headless fragment that receives the system's answer and removes itself.
 */
class PermissionFragment : Fragment() {
    internal var request: KotlinRuntimePermission? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        request?.onResult(permissions, grantResults)
        request = null
    }

    companion object {
        internal const val TAG = "runtime-permission"
        internal const val REQUEST_CODE = 23
    }
}
