/*
 * Stands in for the real controller with a mock client holding the injected devices. Bluetooth
 * always reads as enabled, and paired devices are the client's bonded devices wrapped as
 * MockDevice. Scanning and lookup go through the same client.
 */
package de.ixvirel.talvavo.bluetooth.controller

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import de.ralnelin.android.bluetooth.mock.client.RxBluetoothLeMockClient
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.device.MockDevice
import de.ixvirel.talvavo.bluetooth.mock.MockDeviceScanRecordProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * JvmSuppressWildcards keeps the Java signature as Set<RxBleDevice> rather than a wildcard type,
 * so an injected set of exactly that type matches.
 */
class MockBluetoothLeController @Inject constructor(devices: Set<@JvmSuppressWildcards RxBleDevice>) : BluetoothLeController {

    // The given devices are registered both as bonded and as discoverable devices
    private val rxBleClient: RxBleClient by lazy {
        // Built once, on first access, then shared by every member below.
        RxBluetoothLeMockClient.Builder()
                .setPeripheralScanRecordProvider(MockDeviceScanRecordProvider)
                .addBondedDevice(*devices.toTypedArray())
                .addDevice(*devices.toTypedArray())
                .build()
    }

    /**
     * Emits one true and completes.
     */
    override val enabled: Observable<Boolean>
        get() = Observable.just(true)

    override val pairedDevices: List<Device>
        get() = MockDevice.from(rxBleClient.bondedDevices)

    override fun startDiscovery(scanSettings: ScanSettings, scanFilter: ScanFilter): Observable<ScanResult> {
        return rxBleClient.scanBleDevices(scanSettings, scanFilter)
    }

    override fun device(macAddress: String): Device {
        return MockDevice(rxBleClient.getBleDevice(macAddress))
    }

}
