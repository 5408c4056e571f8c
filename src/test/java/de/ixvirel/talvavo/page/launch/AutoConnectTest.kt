/*
 * Checks what the app does at launch when a stored device is flagged for auto-connect. The row is
 * written through the app's database module before PhoneHost.setUp and the launch. A bonded mock
 * leads through the auto-connect page to the battery dashboard. An address nothing has bonded ends
 * on the devices page with a toast, and its flag is cleared.
 */
package de.ixvirel.talvavo.page.launch

import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment
import de.ixvirel.talvavo.page.devices.DevicesFragment
import de.ixvirel.talvavo.persistence.injection.DataBaseModule
import de.ixvirel.talvavo.persistence.model.StoredDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Job 7: the app starts with a device stored for auto-connect. */
@RunWith(RobolectricTestRunner::class)
class AutoConnectTest {

    @After
    fun closeApp() = PhoneHost.close()

    /** Stores the device the way the app does (its own Room data source), flagged for auto-connect. */
    private fun storeForAutoConnect(name: String, macAddress: String) =
            DataBaseModule().run { provideStoredDevicesDataSource(provideDeviceDatabase(RuntimeEnvironment.getApplication())) }
                    .insert(StoredDevice(name, macAddress, autoConnect = true))

    @Test
    fun startWithTheStoredMockConnectsAndOpensItsDashboard() {
        // Stored before the app starts, so the launch finds a device flagged.
        storeForAutoConnect("Charger", "AA:BB:CC:11:22:33")
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()
        // Asserted right after launch: the auto-connect page shows first, before the wait for the
        // dashboard.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is AutoConnectFragment)

        assertTrue(PhoneHost.runUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is BatteryDashboardFragment })
    }

    @Test
    fun startWithAStoredDeviceThatIsNotBondedShowsAToastClearsItsFlagAndOpensTheDevicesPage() {
        // Nothing in this test bonds this address, unlike the mock.
        storeForAutoConnect("Lamp", "11:22:33:44:55:66")
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()

        assertTrue(PhoneHost.runUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is DevicesFragment })
        assertEquals("Lamp is disconnected.", ShadowToast.getTextOfLatestToast())
        // autoConnect() returns null once the lamp's flag is cleared.
        assertNull(activity.storedDevicesDataSource.autoConnect())
    }
}
