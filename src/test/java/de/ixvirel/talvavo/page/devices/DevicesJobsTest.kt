/*
 * Drives the devices page through the launched activity and checks scanning, connecting,
 * disconnecting, pairing, unpairing and a dropped link. Robolectric shadows take the place of the
 * radio. The tests read the LE scanner's registered callbacks and feed scan results into them,
 * answer GATT connections through an interceptor, and set bond state and bonded devices on the
 * adapter. Rows are found among the list's laid-out children by their device name text. A
 * restarted scan is detected by the set of scan callbacks changing.
 */
package de.ixvirel.talvavo.page.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import de.ixvirel.talvavo.MainActivity
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.internal.WebFragment
import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment
import de.ixvirel.talvavo.persistence.injection.DataBaseModule
import de.ixvirel.talvavo.persistence.model.StoredDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Jobs 2–6 on the devices page, driven from the launcher activity: the mock "Charger", and a real "Lamp" where the mock can't serve. */
@RunWith(RobolectricTestRunner::class)
class DevicesJobsTest {

    /**
     * Runs after every test, also after a failed one, so each test starts without an open app.
     */
    @After
    fun closeApp() = PhoneHost.close()

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Only rows currently attached to the RecyclerView are searched; first throws if no row shows
     * the name, which fails the test.
     */
    private fun row(activity: MainActivity, name: String): View = list(activity).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.deviceName)?.text == name }
    }

    /** A real (not mock) device the phone's Bluetooth knows of. */
    private fun lamp() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66").also { shadowOf(it).setName("Lamp") }

    /**
     * Copied into a set so a later call can be compared with it: a different set means the scan
     * was registered anew with another callback.
     */
    private fun scanCallbacks() = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.toSet()

    @Test
    fun deviceListShowsTheMockAmongThePairedDevicesWhileScanningAndPullRestartsTheScan() {
        val activity = PhoneHost.launchToDevicesPage()

        val expected = listOf("Paired devices", "Charger", "Connect", "Devices nearby")
        // Index 0 of the visible texts is skipped, and texts 1 to 4 must be the paired section,
        // the mock with its Connect action and the nearby section. Passing the texts as the
        // message shows what was on screen if the wait fails.
        assertTrue(PhoneHost.visibleTexts(activity).toString(), PhoneHost.runUntil { PhoneHost.visibleTexts(activity).subList(1, 5) == expected })
        assertTrue(PhoneHost.runUntil { row(activity, "Devices nearby").findViewById<View>(R.id.deviceProgressBar).isShown })

        val scan = scanCallbacks()
        // The pull gesture is not simulated: the refresh listener is read from
        // SwipeRefreshLayout's private field mListener and called directly, as a pull would call
        // it.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(activity.findViewById(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        PhoneHost.run(1000)
        // A changed set of scan callbacks shows the refresh restarted the scan, and the nearby
        // row's progress bar shows it is running again.
        assertNotEquals(scan, scanCallbacks())
        assertTrue(row(activity, "Devices nearby").findViewById<View>(R.id.deviceProgressBar).isShown)
    }

    @Test
    fun tapOnTheBondedMockConnectsStoresItForAutoConnectAndOpensTheBatteryDashboard() {
        // Asserted with no wait, so the battery dashboard must already be shown when
        // connectToCharger returns.
        val activity = PhoneHost.connectToCharger()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is BatteryDashboardFragment)
        // After the tap, the mock's address must be the one flagged for auto-connect.
        assertEquals("AA:BB:CC:11:22:33", activity.storedDevicesDataSource.autoConnect()?.macAddress)
        assertTrue(PhoneHost.runUntil { "13.3 V" in PhoneHost.visibleTexts(activity) })
    }

    @Test
    fun tapOnTheConnectedMockDisconnectsItWithAToastAndScansAgain() {
        val activity = PhoneHost.connectToCharger()
        // Opens the connection page through the drawer menu, where the mock's row must read
        // "Connected" before it is tapped.
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.navigation_connection, 0)
        assertTrue(PhoneHost.runUntil { "Connected" in PhoneHost.visibleTexts(activity) })

        val scan = scanCallbacks()
        // Tapping the connected mock has to disconnect it. The toast, the row's label turning back
        // to "Connect" and a new scan are then checked.
        PhoneHost.tapText(activity, "Charger")
        PhoneHost.run(1000)

        assertEquals("Charger is disconnected.", ShadowToast.getTextOfLatestToast())
        assertTrue(PhoneHost.runUntil { "Connect" in PhoneHost.visibleTexts(activity) })
        assertNotEquals(scan, scanCallbacks())
        assertTrue(row(activity, "Devices nearby").findViewById<View>(R.id.deviceProgressBar).isShown)
    }

    /** Lets [lamp] accept GATT connections (after a moment, as a radio does) serving the two state characteristics; gives the connections made. */
    private fun serveMonitoring(lamp: BluetoothDevice): List<BluetoothGatt> {
        // One primary service holding both state characteristics, each readable, with a one-byte
        // value.
        val monitoring = BluetoothGattService(Specification.BLE_SERVICE_MONITORING, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        listOf(Specification.GATT_CHARACTERISTIC_BATTERY_STATE_UUID, Specification.GATT_CHARACTERISTIC_PHOTOVOLTAIC_STATE_UUID).forEach {
            monitoring.addCharacteristic(BluetoothGattCharacteristic(it, PROPERTY_READ, PERMISSION_READ).apply { value = byteArrayOf(1) })
        }
        val gatts = mutableListOf<BluetoothGatt>()
        // The interceptor runs for each GATT connection made to the lamp: it records the
        // connection and adds the service. The returned list therefore fills as connections
        // happen.
        shadowOf(lamp).setGattConnectionInterceptor { gatt ->
            gatts.add(gatt)
            shadowOf(gatt).addDiscoverableService(monitoring)
            // The connection is reported only when the main looper reaches the posted task.
            Handler(Looper.getMainLooper()).postDelayed({ shadowOf(gatt).notifyConnection(lamp.address) }, 100)
        }
        return gatts
    }

    /** A bonded device the devices page stores, as after pairing. */
    private fun storedBondedLamp() = lamp().also { lamp ->
        shadowOf(lamp).apply { setBondState(BluetoothDevice.BOND_BONDED); setCreatedBond(true) }
        // The adapter lists the lamp as bonded only through this set; setting the device's bond
        // state alone does not change the adapter's list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(lamp))
        // The row is written through the same module the app uses, before launch, so the devices
        // page starts with the lamp stored.
        DataBaseModule().run { provideStoredDevicesDataSource(provideDeviceDatabase(RuntimeEnvironment.getApplication())) }
                .insert(StoredDevice("Lamp", lamp.address))
    }

    @Test
    fun tapOnANearbyUnbondedDeviceBondsStoresAndConnectsIt() {
        // The mock is always bonded, so a real device is paired: the phone's radio reports its advertisement of the
        // bond service.
        val lamp = lamp()
        serveMonitoring(lamp)
        val activity = PhoneHost.launchToDevicesPage()
        // 18 bytes: two header bytes, then the bond service UUID as two little-endian longs with
        // the low half first. ScanRecord.parseFromBytes reads this as a 128-bit service UUID.
        val bondService = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put(17).put(7)
                .putLong(Specification.BLE_SERVICE_BOND.leastSignificantBits).putLong(Specification.BLE_SERVICE_BOND.mostSignificantBits).array()
        val advertisement = ScanResult(lamp, ScanRecord.parseFromBytes(bondService), -50, SystemClock.elapsedRealtimeNanos())
        // Every registered scan callback gets the advertisement, as if the radio had received it;
        // the lamp's row must then offer "Pair".
        scanCallbacks().forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement) }
        assertTrue(PhoneHost.runUntil { "Pair" in PhoneHost.visibleTexts(activity) })

        // Tapping the unbonded lamp has to bond, store and connect it; serveMonitoring answers the
        // connection.
        PhoneHost.tapText(activity, "Lamp")

        assertTrue(PhoneHost.runUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is BatteryDashboardFragment })
        assertEquals(lamp.address, activity.storedDevicesDataSource.autoConnect()?.macAddress)
    }

    @Test
    fun swipeOnAStoredBondedDeviceUnbondsAndDeletesItWhileTheMockCannotBeSwiped() {
        val lamp = storedBondedLamp()
        val activity = PhoneHost.launchToDevicesPage()
        assertTrue(PhoneHost.runUntil { "Lamp" in PhoneHost.visibleTexts(activity) })

        val list = list(activity)
        // The swipe callback is read from the private field mCallback of the ItemTouchHelper
        // attached to the list as an item decoration. single fails if the list has none or more
        // than one.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
                .get((0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()) as ItemTouchHelper.Callback
        // getMovementFlags packs one byte of directions per action state. Shifting right by 8
        // drops the idle byte and leaves the swipe directions in the low byte, so 0 means the row
        // cannot be swiped.
        fun swipeDirs(name: String) = swipe.getMovementFlags(list, list.getChildViewHolder(row(activity, name))) shr 8
        assertEquals(0, swipeDirs("Charger"))
        assertEquals(ItemTouchHelper.LEFT, swipeDirs("Lamp"))
        // The swipe is delivered straight to the callback with LEFT, the one direction the lamp's
        // row allows.
        swipe.onSwiped(list.getChildViewHolder(row(activity, "Lamp")), ItemTouchHelper.LEFT)
        PhoneHost.run(1000)

        // After the swipe, the lamp must be unbonded, its stored row deleted and its list row
        // gone.
        assertEquals(BluetoothDevice.BOND_NONE, lamp.bondState)
        assertTrue(activity.storedDevicesDataSource.query().none { it.macAddress == lamp.address })
        assertTrue(PhoneHost.runUntil { "Lamp" !in PhoneHost.visibleTexts(activity) })
        // the scan restarted by the swipe listens for bond changes once, not besides the one before it
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
                .count { it.intentFilter.hasAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED) })
    }

    @Test
    fun droppedLinkOfAConnectedDeviceShowsOutOfRangeWithNothingReachingTheUncaughtExceptionHandler() {
        val lamp = storedBondedLamp()
        // The list of connections is kept so the newest one can be dropped later.
        val gatts = serveMonitoring(lamp)
        val activity = PhoneHost.launchToDevicesPage()
        assertTrue(PhoneHost.runUntil { "Lamp" in PhoneHost.visibleTexts(activity) })
        // the io threads have no handler of their own, so what they leave uncaught reaches the default one
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Every uncaught error is collected instead of ending the run. The assertion after the
        // finally block fails the test if any arrived.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> uncaught.add(error) }
        try {
            PhoneHost.tapText(activity, "Lamp")
            assertTrue(PhoneHost.runUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is BatteryDashboardFragment })
            PhoneHost.run(1000)

            // Drops the link of the newest GATT connection, as when the device leaves the radio's
            // range.
            shadowOf(gatts.last()).notifyDisconnection(lamp.address)

            assertTrue(PhoneHost.runUntil { activity.getString(R.string.dashboard_out_of_range) in PhoneHost.visibleTexts(activity) })
            // The extra run after the out-of-range text appears gives late errors time to reach
            // the collecting handler before it is replaced.
            PhoneHost.run(1000)
        } finally {
            // Put back in finally, so the previous handler returns even when an assertion inside
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertEquals(listOf<Throwable>(), uncaught)
    }

    @Test
    fun leavingTheDevicesPageWhileTheMockConnectsKeepsThePageTheUserChose() {
        val activity = PhoneHost.launchToDevicesPage()
        // The tap starts the mock's connection, and the drawer switches to the imprint page before
        // the connection has finished.
        PhoneHost.tapText(activity, "Charger")
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.navigation_imprint, 0)
        PhoneHost.run()

        // The finished connection must not replace the page the user chose.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is WebFragment)
    }
}
