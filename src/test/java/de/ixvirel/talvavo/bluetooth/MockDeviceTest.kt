/*
 * Runs the app's mock charger through the real Bluetooth layers without hardware. A
 * MockBluetoothLeController, built from the mock devices the Bluetooth module contributes, finds
 * the device, and RxBleSocketConnector or DefaultDeviceController connects to it. Tests check the
 * connector's states, the service command's result, the decoded live states and the timestamps of
 * the bulk downloads. Asynchronous work is awaited by letting the main looper run through
 * PhoneHost, and one test holds the io scheduler back with a TestScheduler.
 */
package de.ixvirel.talvavo.bluetooth

import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.bluetooth.command.IxvirelServiceCommand
import de.ixvirel.talvavo.bluetooth.controller.BluetoothLeController
import de.ixvirel.talvavo.bluetooth.controller.MockBluetoothLeController
import de.ixvirel.talvavo.bluetooth.core.HexString
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.injection.BluetoothModule
import de.ixvirel.talvavo.bluetooth.lifecycle.DefaultLifecycle
import de.ixvirel.talvavo.bluetooth.scanner.DefaultBluetoothLeScanner
import de.ixvirel.talvavo.bluetooth.scanner.DefaultScanResultInterceptor
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import de.ixvirel.talvavo.domain.socket.adapter.OneDayOperationStateStreamAdapter
import de.ixvirel.talvavo.domain.socket.adapter.OperationStateDataStreamAdapter
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's mock device ("Charger") through its own controller, socket connector and device controller.
 */
@RunWith(RobolectricTestRunner::class)
class MockDeviceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance for each test, so each test gets its own controller; the
     * charger is found and the scanner built through it.
     */
    private val mockController = MockBluetoothLeController(BluetoothModule.Internal().contributeMockDevices(app))

    /** Subscribes and lets the main looper run until the first value came. */
    private fun <T : Any> Observable<T>.await(): T {
        var value: T? = null
        // Only the first value is kept, because more may arrive while runUntil keeps the looper
        // running.
        val disposable = subscribe { if (value == null) value = it }
        // runUntil's result is asserted, so a stream that never emits fails here rather than at
        // the !! below.
        assertTrue("no value came", PhoneHost.runUntil { value != null })
        disposable.dispose()
        return value!!
    }

    private fun chargerDevice(): Device {
        // blockingFirst takes the first scan result and then disposes the scan; the name check
        // makes sure it is the charger.
        val found = mockController.startDiscovery(ScanSettings.Builder().build(), ScanFilter.empty()).blockingFirst()
        assertEquals("Charger", found.bleDevice.name)
        return mockController.device(found.bleDevice.macAddress)
    }

    @Test
    fun scanFindsTheChargerAndItsSocketGoesConnectingToConnectedAndReadsItsCharacteristics() {
        val device = chargerDevice()
        // the io scheduler runs only when the test lets it, so the Connecting state is seen before the device connects
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val states = mutableListOf<SocketConnectorState>()
        val connector = RxBleSocketConnector(DefaultLifecycle())
        try {
            connector.connect(device).subscribe { states.add(it) }
            assertTrue(PhoneHost.runUntil { states.isNotEmpty() })
            // Each pass releases the io work queued so far and lets the looper run, until the last
            // state is Connected; states.toString() is the failure message.
            assertTrue(states.toString(), PhoneHost.runUntil { io.triggerActions(); states.last() is SocketConnectorState.Connected })
        } finally {
            // Resetting the handler gives later code the normal io scheduler again, even when an
            // assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // Exactly two states are expected: Connecting first, then Connected, with nothing in
        // between.
        assertEquals(listOf(SocketConnectorState.Connecting::class.java, SocketConnectorState.Connected::class.java), states.map { it.javaClass })

        val deviceContext = (states.last() as SocketConnectorState.Connected).socket.execute(IxvirelServiceCommand).await()
        assertEquals(2, deviceContext.services!!.bluetoothGattServices.size)
        assertTrue(deviceContext.batteryService.enabled && deviceContext.photovoltaicService.enabled)
        // The battery service's raw data must equal these 20 bytes exactly.
        assertArrayEquals(HexString.hexToBytes("35050A05880020005500182e0040065e19560203"), deviceContext.batteryService.rawData)
        connector.disconnect()
    }

    @Test
    fun connectedChargerDeliversDecodedLiveStates() {
        val deviceController = DefaultDeviceController(app, RxBleSocketConnector(DefaultLifecycle()))
        deviceController.connect(chargerDevice())

        // assertEquals compares with equals, so all six values of the first decoded battery state
        // must match.
        assertEquals(BatteryStateData(13330, 12900, 136000, 85, 11800, 160000), deviceController.batteryStateStream.await())
        val photovoltaic = deviceController.photovoltaicStateStream.await()
        assertEquals(listOf(13330L, 18170L, 17600L, 0L, 8L, 92000L, 1310L, 249000L), photovoltaic.run {
            listOf(primaryBatteryVoltage, photovoltaicPanelsVoltage, photovoltaicPanelsAmperage, batteryStatusFlags.value,
                    controllerStatusFlags.value, electricalChargeLevel, electricalWork, activePower)
        })
        deviceController.close()
    }

    @Test
    fun connectedChargerDownloadsTheBulkDataWithTimestamps() {
        val deviceController = DefaultDeviceController(app, RxBleSocketConnector(DefaultLifecycle()))
        val before = System.currentTimeMillis()
        deviceController.connect(chargerDevice())

        // The filter makes await return only a list that holds data, not an empty one.
        val days = deviceController.operationDataOutputStream.filter { it.isNotEmpty() }.await()
        val tenMinutes = deviceController.oneDayOperationDataOutputStream.filter { it.isNotEmpty() }.await()
        val after = System.currentTimeMillis()

        // first data line of perHourMockDataSet.txt: 00 31 42 0046 05 001F 0052 008C FFEA 0038 32 3F
        assertEquals(listOf<Long?>(0, 11900, 13600, 7000, 50, 31000, 82000, 140000, -2200, 5600, 12000, 13300), days[0].run {
            listOf(packageNumber?.toLong(), primaryBatteryVoltageMin, primaryBatteryVoltageMax, photovoltaicPanelsAmperage,
                    currentLimitation, electricalEnergy, primaryBatteryCapacityMin, primaryBatteryCapacityMax,
                    primaryBatteryAmperageMin, primaryBatteryAmperageMax, secondaryBatteryVoltageMin, secondaryBatteryVoltageMax)
        })
        // one package a day back from the download, also past package 24 (86_400_000 * 25 > Int.MAX_VALUE)
        assertEquals((0..29).toList(), days.map { it.packageNumber })
        assertTrue(days[0].timestamp in before..after)
        // For example, package 3 must be stamped days[0].timestamp minus 259,200,000 ms, three
        // days earlier.
        days.forEach { assertEquals(days[0].timestamp - it.packageNumber!! * 86_400_000L, it.timestamp) }

        // one package every ten minutes back from the download
        assertEquals((0..143).toList(), tenMinutes.map { it.packageNumber })
        assertTrue(tenMinutes[0].timestamp in before..after)
        // The last package, 143, lies 143 × 600,000 = 85,800,000 ms before the first, ten minutes
        // short of a day.
        tenMinutes.forEach { assertEquals(tenMinutes[0].timestamp - it.packageNumber!! * 600_000L, it.timestamp) }
        deviceController.close()
    }

    @Test
    fun bulkDataAdaptersGiveEachSubscriptionItsOwnList() {
        // fromCallable builds a fresh one-element list for each subscription. Both blockingFirst
        // calls must see one element, so an adapter that kept adding to a shared list would give
        // two on the second call.
        val packages = Observable.fromCallable { arrayListOf(ByteArray(18)) }
        listOf(OperationStateDataStreamAdapter().adapt(packages), OneDayOperationStateStreamAdapter().adapt(packages)).forEach { adapted ->
            assertEquals(listOf(1, 1), listOf(adapted.blockingFirst().size, adapted.blockingFirst().size))
        }
    }

    @Test
    fun startingDiscoveryAgainEndsTheEarlierScan() {
        val scans = mutableListOf<PublishSubject<ScanResult>>()
        // Delegates everything to the mock controller except startDiscovery. That method hands out
        // and records a new subject on each call, so the test can see which scans still have
        // subscribers.
        val controller = object : BluetoothLeController by mockController {
            override fun startDiscovery(scanSettings: ScanSettings, scanFilter: ScanFilter) =
                    PublishSubject.create<ScanResult>().also { scans.add(it) }
        }
        val scanner = DefaultBluetoothLeScanner(app, DefaultScanResultInterceptor(), mockController, controller)
        scanner.startDiscovery()
        scanner.startDiscovery()
        // Half a second of looper time passes after the two starts and again after the cancel, so
        // work the scanner posts to the main thread has run before the check.
        PhoneHost.run(500)
        scanner.cancelDiscovery()
        PhoneHost.run(500)
        // Neither subject may still be observed: the second start ended the first scan and
        // cancelDiscovery ended the second.
        assertEquals(listOf(false, false), scans.map { it.hasObservers() })
    }
}
