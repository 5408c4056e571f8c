/*
 * Backs the controller with an RxBleClient and the default adapter. State broadcasts become an
 * on/off stream, and paired devices are bonded devices whose MAC is also stored. Scanning and
 * lookup go straight to the client, with each device wrapped as DefaultDevice.
 */
package de.ixvirel.talvavo.bluetooth.controller

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import de.ixvirel.talvavo.bluetooth.device.DefaultDevice
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource
import de.ixvirel.talvavo.util.reactive.IntentObservable
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DefaultBluetoothLeController @Inject constructor(
        private val context: Context,
        private val rxBleClient: RxBleClient,
        private val storedDevicesDataSource: StoredDevicesDataSource
) : BluetoothLeController {

    /**
     * Each read builds a fresh broadcast stream. Transitional states are dropped, and debounce
     * emits only after 100 ms of quiet, so OFF followed at once by ON yields just true.
     */
    override val enabled: Observable<Boolean>
        get() = IntentObservable(context, BluetoothAdapter.ACTION_STATE_CHANGED)
                .map { it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) }
                .filter { it == BluetoothAdapter.STATE_ON || it == BluetoothAdapter.STATE_OFF }
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { it == BluetoothAdapter.STATE_ON }

    // Only bonded devices that are also stored in the local data source are returned
    override val pairedDevices: List<Device>
        get() = adapter()?.let {
            // This returns from the getter itself, since let is inline, giving an empty list while
            // the adapter is off. A null adapter falls to the elvis below.
            if (it.state != BluetoothAdapter.STATE_ON) return ArrayList()
            // Queried once per read, then scanned for every bonded device.
            val storedDevices = storedDevicesDataSource.query()
            it.bondedDevices
                    .asSequence()
                    .filter { storedDevices.any { storedDevice -> storedDevice.macAddress == it.address } }
                    .toSet()
                    .map { device(it.address) }.toList()
        } ?: ArrayList()

    override fun startDiscovery(scanSettings: ScanSettings, scanFilter: ScanFilter): Observable<ScanResult> {
        return rxBleClient.scanBleDevices(scanSettings, scanFilter)
    }

    override fun device(macAddress: String): Device {
        return DefaultDevice(rxBleClient.getBleDevice(macAddress))
    }

    private fun adapter(): BluetoothAdapter? {
        return BluetoothAdapter.getDefaultAdapter()
    }

}
