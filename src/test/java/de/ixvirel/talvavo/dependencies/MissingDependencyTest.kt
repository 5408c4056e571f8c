/*
 * Checks the panel that lists missing Bluetooth, location permission and location service, driving
 * the app through PhoneHost from setUp to launch to taps. Helpers read the panel's rows from the
 * visible texts and answer the app's runtime permission request through Robolectric shadows. The
 * last test builds the view model directly with a fixed client state, to show that a model made
 * while the app runs takes that state at once.
 */
package de.ixvirel.talvavo.dependencies

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import com.polidea.rxandroidble2.RxBleClient
import de.ixvirel.talvavo.MainActivity
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MissingDependencyTest {

    /**
     * Runs after every test, so each test starts from its own PhoneHost.setUp and launch.
     */
    @After
    fun closeApp() = PhoneHost.close()

    /**
     * The one permission the app may request; it is used both to check the request and to grant
     * it.
     */
    private val fineLocation = Manifest.permission.ACCESS_FINE_LOCATION

    /** The rows the panel shows. */
    private fun missing(activity: Activity) = PhoneHost.visibleTexts(activity).let { texts ->
        listOf("Bluetooth", "Location permission", "Location service").filter { it in texts }
    }

    /**
     * Launches the app and fails unless the "Resolve" button appears, which is how the tests know
     * the panel is on screen.
     */
    private fun launchWithPanel(): MainActivity {
        val activity = PhoneHost.launch().get()
        assertTrue(PhoneHost.runUntil { "Resolve" in PhoneHost.visibleTexts(activity) })
        return activity
    }

    /** The user answers the permission request the app made. */
    private fun answerPermissionRequest(activity: Activity, result: Int) {
        // Reads the most recent request the activity made; the check below fails if it asked for
        // anything but fine location.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(fineLocation), request.requestedPermissions.toList())
        // Grants in the shadow application before the result is delivered, so a permission check
        // made while handling the result already sees the grant; a denial leaves the permission
        // unset.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fineLocation)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun panelListsWhatIsMissingAndItsButtonResolvesEachItem() {
        // Bluetooth off and no location permission; the location service keeps the state setUp
        // gives it.
        PhoneHost.setUp(bluetoothOn = false, locationPermission = false)
        val activity = launchWithPanel()
        // The order follows the fixed list in missing, not the panel's layout.
        assertEquals(listOf("Bluetooth", "Location permission"), missing(activity))

        // One tap handles both items: Bluetooth is on at once, and the permission request is
        // answered below.
        PhoneHost.tapText(activity, "Resolve")
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)
        answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED)
        // With nothing missing, the panel and its button go away.
        assertTrue(PhoneHost.runUntil { "Resolve" !in PhoneHost.visibleTexts(activity) })

        // the user switches location services off
        val app = RuntimeEnvironment.getApplication()
        // Sets both the secure setting and the LocationManager shadow to off, so either way of
        // reading the location state reports it off.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        assertTrue(PhoneHost.runUntil { missing(activity) == listOf("Location service") })
        PhoneHost.tapText(activity, "Resolve")
        // For the location service the button only opens the system's location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun foreverDeniedPermissionOffersTheWayToTheAppSettings() {
        PhoneHost.setUp(locationPermission = false)
        val activity = launchWithPanel()
        assertEquals(listOf("Location permission"), missing(activity))

        PhoneHost.tapText(activity, "Resolve")
        // denied with "don't ask again": the system has no rationale to show any more
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(fineLocation, false)
        answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED)
        // Gives the app time to handle the denial and show its dialog.
        PhoneHost.run(500)

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.bluetooth_le_permission_error_bluetooth_message), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        PhoneHost.run(500)
        val settings = shadowOf(activity).nextStartedActivity
        // The positive button opens this app's details page in the system settings, addressed by a
        // package URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
        // Leaving for the settings changes nothing yet: the permission row stays.
        assertEquals(listOf("Location permission"), missing(activity))
    }

    @Test
    fun viewModelMadeWhileTheAppRunsFollowsTheClientState() {
        PhoneHost.setUp()
        PhoneHost.launch()
        // the new thread of the state subscription runs at once, before the constructor has returned
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        // The handler is reset in finally, so the trampoline scheduler does not carry over into
        // later tests even if the constructor throws.
        val model = try {
            DefaultMissingDependencyViewModel(RuntimeEnvironment.getApplication(), Observable.just(RxBleClient.State.READY))
        } finally {
            RxJavaPlugins.setNewThreadSchedulerHandler(null)
        }
        // With a READY client state, Bluetooth counts as present and so do all dependencies,
        // directly after construction.
        assertTrue(model.isBluetoothEnabled.dependencyPresent.get() && model.allDependenciesArePresent.get())
    }
}
