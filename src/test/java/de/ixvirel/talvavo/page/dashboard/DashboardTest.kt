/*
 * Checks the battery and photovoltaic dashboards against the charger that PhoneHost connects to:
 * the values on their tiles, the connection guide when nothing is connected, the reset command's
 * confirmation and answer, the service-not-available notice and the toggle between both
 * dashboards. The file-level tiles helper walks the window's view tree and maps each shown
 * MeasuredValue's hint to its value. The notice test uses reflection to stop the controller's own
 * service check and publishes device contexts itself.
 */
package de.ixvirel.talvavo.page.dashboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.navigation.NavigationView
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DefaultDeviceController
import de.ixvirel.talvavo.bluetooth.command.DeviceContext
import de.ixvirel.talvavo.internal.core.Event
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardFragment
import de.ixvirel.talvavo.widget.MeasuredValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @After
    fun closeApp() = PhoneHost.close()

    @Test
    fun batteryDashboardShowsTheMockBatteryNotification() {
        val activity = PhoneHost.connectToCharger()

        // Waits on the battery voltage tile, then compares the whole map; only tiles shown on
        // screen are in it.
        assertTrue(PhoneHost.runUntil { tiles(activity)["Battery voltage (V)"] == "13.3 V" })
        assertEquals(mapOf("Charge level (%)" to "85 %", "Capacity (Ah)" to "136 Ah", "Battery voltage (V)" to "13.3 V",
                "Battery current (A)" to "11.8 A", "Second battery voltage (V)" to "12.9 V"), tiles(activity))
        // The out-of-range view is invisible, not gone, while connected.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.outOfRange).visibility)
    }

    @Test
    fun batteryDashboardWithoutConnectionShowsTheConnectionGuide() {
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()
        // Without a connection, opening the dashboard through the drawer menu leads to a dialog
        // with the connection guide text.
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.navigation_dashboard, 0)

        assertTrue(PhoneHost.runUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is BatteryDashboardFragment })
        assertTrue(PhoneHost.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals(activity.getString(R.string.notfication_supporting_text_connection_guide),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun photovoltaicDashboardShowsTheMockPhotovoltaicNotification() {
        val activity = PhoneHost.connectToCharger()
        activity.findViewById<View>(R.id.dashboardToggleButton).performClick()

        assertTrue(PhoneHost.runUntil { tiles(activity)["Panel current (A)"] == "17.6 A" })
        assertEquals(mapOf("Panel current (A)" to "17.6 A", "Battery voltage (V)" to "13.3 V", "Power (W)" to "249.0 W",
                "Electrical work" to "1.310 kWh", "Controller state" to "Active", "Charge level (Ah)" to "92 Ah"), tiles(activity))
    }

    @Test
    fun resetOnTheMockIsConfirmedThenReportedAsNotAvailable() {
        val activity = PhoneHost.connectToCharger()
        activity.findViewById<View>(R.id.dashboardToggleButton).performClick()
        // The test waits until the reset action is enabled before clicking it.
        assertTrue(PhoneHost.runUntil { activity.findViewById<View>(R.id.resetActionView)?.isEnabled == true })

        activity.findViewById<View>(R.id.resetActionView).performClick()
        assertTrue(PhoneHost.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        val confirmation = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Reset the electrical work counter?", shadowOf(confirmation).message)
        // Confirming triggers the reset, which the demo device answers with a new dialog.
        confirmation.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()

        // Compared by identity, so the wait ends only once a different dialog has been created.
        assertTrue(PhoneHost.runUntil { ShadowAlertDialog.getLatestAlertDialog() !== confirmation })
        val answer = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(answer.isShowing)
        assertEquals("This command is not available on the demo device.", shadowOf(answer).message)
    }

    @Test
    fun serviceNotAvailableNoticeShowsEachTimeTheServiceIsDisabledAgain() {
        val activity = PhoneHost.connectToCharger()
        // The controller of the dashboard fragment shown in the content container.
        val controller = (activity.supportFragmentManager.findFragmentById(R.id.content) as BaseDashboardFragment).deviceController
        // Reads a private field of DefaultDeviceController by its name; if no field has that name,
        // this throws.
        fun field(name: String) = DefaultDeviceController::class.java.getDeclaredField(name).apply { isAccessible = true }.get(controller)
        // the socket's own service check, which publishes a context every 2 s, stops; the test publishes instead
        (field("socketCompositeDisposable") as CompositeDisposable).clear()
        @Suppress("UNCHECKED_CAST")
        val contexts = field("deviceContextStreamController") as BehaviorSubject<Event<DeviceContext>>
        // Each call publishes a DeviceContext for the connected device, with the two services'
        // availability set as given; the device must not be null.
        fun publish(battery: Boolean, photovoltaic: Boolean) = contexts.onNext(Event(DeviceContext(controller.device!!,
                batteryService = DeviceContext.GattCharacteristics(battery), photovoltaicService = DeviceContext.GattCharacteristics(photovoltaic))))
        // The message of the latest dialog while it is showing, otherwise null.
        fun notice() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message.toString() }

        // Battery dashboard first; for the second pass the toggle switches to the photovoltaic
        // one.
        for ((service, onBattery) in listOf(R.string.bluetooth_le_service_battery_state to true, R.string.bluetooth_le_service_photovoltaic_state to false)) {
            if (!onBattery) activity.findViewById<View>(R.id.dashboardToggleButton).performClick()
            val text = activity.getString(R.string.bluetooth_le_error_message_service_not_available, activity.getString(service))
            // Twice, so the notice has to come back after it was dismissed once.
            repeat(2) {
                // Only the shown dashboard's service is reported missing: on the battery dashboard
                // battery is false and photovoltaic true, and the reverse on the photovoltaic one.
                publish(battery = !onBattery, photovoltaic = onBattery)
                assertTrue(PhoneHost.runUntil { notice() == text })
                publish(battery = true, photovoltaic = true)
                // With both services available, the notice is gone.
                assertTrue(PhoneHost.runUntil { notice() == null })
            }
        }
    }

    @Test
    fun toggleButtonSwitchesToTheOtherDashboardWithSharedElements() {
        val activity = PhoneHost.connectToCharger()
        val page = { activity.supportFragmentManager.findFragmentById(R.id.content) }
        assertTrue(PhoneHost.runUntil { page() is BatteryDashboardFragment })
        val battery = page() as BatteryDashboardFragment
        // The views the battery dashboard shares, to compare with those of the photovoltaic one.
        val moving = battery.mapOfSharedElements().values.toSet()

        activity.findViewById<View>(R.id.dashboardToggleButton).performClick()
        assertTrue(PhoneHost.runUntil { page() is PhotovoltaicDashboardFragment })
        val photovoltaic = page() as PhotovoltaicDashboardFragment
        // The photovoltaic fragment has a shared-element enter transition and shares the same set
        // of views.
        assertNotNull(photovoltaic.sharedElementEnterTransition)
        assertEquals(moving, photovoltaic.mapOfSharedElements().values.toSet())

        activity.findViewById<View>(R.id.dashboardToggleButton).performClick()
        assertTrue(PhoneHost.runUntil { page() is BatteryDashboardFragment })
        // Switching back creates a new battery fragment rather than reusing the first one.
        assertNotSame(battery, page())
    }
}

/** The dashboard's tiles that are shown: hint to value. */
private fun tiles(activity: Activity): Map<String, String> {
    // Keyed by hint; a missing hint or value becomes an empty string, and a later tile with the
    // same hint replaces an earlier one.
    val tiles = mutableMapOf<String, String>()
    fun collect(view: View) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!view.isShown) return
        if (view is MeasuredValue) tiles[view.hint.orEmpty()] = view.value.orEmpty()
        else if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
    }
    // Starts at the activity's decor view, so views in separate windows such as dialogs are not
    // collected.
    collect(activity.window.decorView)
    return tiles
}
