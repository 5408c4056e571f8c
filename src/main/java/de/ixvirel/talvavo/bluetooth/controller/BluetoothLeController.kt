/*
 * Declares what a Bluetooth LE controller offers: an on/off stream, paired devices, scanning and
 * lookup by MAC address.
 */
package de.ixvirel.talvavo.bluetooth.controller

import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import de.ixvirel.talvavo.bluetooth.device.Device
import io.reactivex.Observable

interface BluetoothLeController {

    val enabled: Observable<Boolean>

    val pairedDevices: List<Device>

    fun startDiscovery(scanSettings: ScanSettings, scanFilter: ScanFilter): Observable<ScanResult>

    /**
     * Returns a non-null Device for any address string.
     */
    fun device(macAddress: String): Device

}
