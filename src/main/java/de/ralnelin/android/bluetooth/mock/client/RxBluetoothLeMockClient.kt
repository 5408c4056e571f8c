/*
 * Fakes an RxBleClient backed by devices gathered in its Builder. Devices reach a ReplaySubject
 * through addDevice or a discovery observable, and every scan and lookup reads from that subject.
 * The UUID-filtered scan replays the subject through a filter on advertised UUIDs. The
 * settings-based scan re-emits a fixed snapshot of devices on a timer, taking each scan record
 * from the PeripheralScanRecordProvider. Bonded devices are a plain set, and the adapter state is
 * always READY.
 */
package de.ralnelin.android.bluetooth.mock.client

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleScanResult
import com.polidea.rxandroidble2.mockrxandroidble.RxBleDeviceMock
import com.polidea.rxandroidble2.scan.BackgroundScanner
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import de.ralnelin.android.bluetooth.mock.interfaces.PeripheralScanRecordProvider

import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

import java.util.UUID
import java.util.concurrent.TimeUnit

class RxBluetoothLeMockClient(var builder: Builder) : RxBleClient() {

    /**
     * Holds the builder's own set, so devices bonded through the builder after build still show
     * up; getBondedDevices hands out a fresh copy each time.
     */
    private var bondedDevices: Set<RxBleDevice> = builder.bondedDevices
    /**
     * Shares the builder's subject, so devices added to the builder after build still reach this
     * client.
     */
    private var discoveredDevicesSubject: ReplaySubject<RxBleDeviceMock> = builder.discoverableDevicesSubject

    internal var peripheralScanRecordProvider = builder.peripheralScanRecordProvider

    override fun getBondedDevices(): MutableSet<RxBleDevice> {
        return bondedDevices.toMutableSet()
    }

    override fun getBleDevice(macAddress: String): RxBleDevice? {
        // Searches only the devices pushed so far, compares MAC addresses by exact string
        // equality, and returns the first match or null.
        discoveredDevicesSubject.values.filterIsInstance<RxBleDeviceMock>().forEach {
            if (it.macAddress == macAddress) return it
        }
        return null
    }

    /**
     * No permissions are requested and the permission check always passes, so scans never wait on
     * runtime permissions.
     */
    override fun getRecommendedScanRuntimePermissions() = arrayOf<String>()
    override fun isScanRuntimePermissionGranted() = true

    override fun getState(): State {
        return State.READY
    }

    override fun scanBleDevices(vararg filterServiceUUIDs: UUID): Observable<RxBleScanResult> {
        return createScanOperation(filterServiceUUIDs)
    }

    override fun scanBleDevices(scanSettings: ScanSettings?, vararg scanFilters: ScanFilter): Observable<ScanResult> {
        // Re-emits the devices discovered so far every 250 ms
        val discoveredRxBleDevicesSnapshot = discoveredDevicesSubject.values?.toList()
        // The snapshot is taken when scanBleDevices is called, not on subscribe, so devices pushed
        // later are absent; the interval never completes, so with 3 devices every 250 ms tick
        // emits those 3 results until disposed.
        return Observable.interval(250, java.util.concurrent.TimeUnit.MILLISECONDS)
            .flatMap {

                Observable.fromIterable(discoveredRxBleDevicesSnapshot)
                    .cast(RxBleDeviceMock::class.java)
                    .map {
                        // RSSI comes from the mock, while the scan record passed on below comes
                        // from the provider instead of the mock's own record.
                        val rxBleScanResult = convertToPublicScanResult(it, it.rssi, it.scanRecord)
                        val record = peripheralScanRecordProvider.createScanRecord(it)

                        // The timestamp is the wall clock in nanoseconds, so 1000 ms becomes
                        // 1,000,000,000 ns.
                        ScanResult(rxBleScanResult.bleDevice,
                            rxBleScanResult.rssi,
                            TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()),
                            ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES,
                            record
                        )
                    }
            }
    }

    override fun getBackgroundScanner(): BackgroundScanner {
        throw UnsupportedOperationException("Background scanning API is not supported by the mock.");
    }

    override fun observeStateChanges(): Observable<State> {
        return Observable.just(State.READY)
    }

    private fun createScanOperation(filterServiceUUIDs: Array<out UUID>): Observable<RxBleScanResult> {
        // Each subscriber first receives every device pushed so far, then later ones; the stream
        // ends only if the subject terminates.
        return discoveredDevicesSubject
            .filter { rxBleDevice -> filterDevice(rxBleDevice, filterServiceUUIDs) }
            .map { rxBleDevice -> createRxBleScanResult(rxBleDevice) }
    }

    private fun filterDevice(rxBleDevice: RxBleDevice, filterServiceUUIDs: Array<out UUID>): Boolean {
        // With no filters every device matches; otherwise the device must advertise all given
        // UUIDs, so filters {A, B} reject a device advertising only A.
        if (filterServiceUUIDs.isEmpty()) return true

        val rxBleDeviceAdvertisedUUIDs = (rxBleDevice as RxBleDeviceMock).advertisedUUIDs
        for (uuid in filterServiceUUIDs) {
            if (rxBleDeviceAdvertisedUUIDs.contains(uuid).not()) return false
        }
        return true
    }

    private fun createRxBleScanResult(rxBleDeviceMock: RxBleDeviceMock): RxBleScanResult {
        return convertToPublicScanResult(rxBleDeviceMock, rxBleDeviceMock.rssi, rxBleDeviceMock.scanRecord)
    }

    class Builder {
        /**
         * Must be set before build, because the client reads it on construction and an unset
         * lateinit property throws there.
         */
        lateinit var peripheralScanRecordProvider: PeripheralScanRecordProvider

        val discoverableDevicesSubject: ReplaySubject<RxBleDeviceMock> = ReplaySubject.create()
        val bondedDevices: MutableSet<RxBleDevice> = HashSet()

        fun setPeripheralScanRecordProvider(provider: PeripheralScanRecordProvider): Builder {
            this.peripheralScanRecordProvider = provider
            return this
        }
        @SafeVarargs
        fun addDevice(vararg rxBleDevice: RxBleDevice): Builder {
            for (rxBleDeviceMock in rxBleDevice) {
                // Each device must be an RxBleDeviceMock, or the cast throws ClassCastException.
                discoverableDevicesSubject.onNext(rxBleDeviceMock as RxBleDeviceMock)
            }
            return this
        }

        fun setDeviceDiscoveryObservable(discoverableDevicesObservable: Observable<RxBleDeviceMock>): Builder {
            // Subscribes at once; if the source completes or errors, the subject terminates too
            // and later addDevice calls have no effect.
            discoverableDevicesObservable.subscribe(discoverableDevicesSubject)
            return this
        }

        @SafeVarargs
        fun addBondedDevice(vararg rxBleDevice: RxBleDevice): Builder {
            bondedDevices.addAll(rxBleDevice)
            return this
        }

        fun build(): RxBluetoothLeMockClient {
            return RxBluetoothLeMockClient(this)
        }
    }

    internal fun convertToPublicScanResult(bleDevice: RxBleDevice, rssi: Int?, scanRecord: ByteArray): RxBleScanResult {
        // A null rssi throws NullPointerException here.
        return RxBleScanResult(bleDevice, rssi!!, scanRecord)
    }
}
