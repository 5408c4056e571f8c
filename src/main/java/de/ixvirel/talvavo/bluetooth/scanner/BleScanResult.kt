/*
 * Holds one BLE scan hit with mutable, defaulted fields; only scanCallbackType must be passed, and
 * device may stay null.
 */
package de.ixvirel.talvavo.bluetooth.scanner

import com.polidea.rxandroidble2.scan.ScanCallbackType

import de.ixvirel.talvavo.bluetooth.device.Device

import java.util.UUID

data class BleScanResult(
    var deviceName: String = "",
    var macAddress: String = "",
    var rssi: Int = -1,
    var scanCallbackType: ScanCallbackType,
    var serviceUUID: List<UUID> = emptyList(),
    var device: Device? = null,
    var timeStamp: Long = 0L
) {
    override fun toString(): String {
        // Prints null for connection state when no Device is attached.
        return "device:[$deviceName] macAddress:[$macAddress] rssi:[$rssi] type:[${scanCallbackType}] connection state:[${device?.connectionState}]"
    }
}
