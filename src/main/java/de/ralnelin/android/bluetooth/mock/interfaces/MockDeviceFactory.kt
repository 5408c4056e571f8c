/*
 * Contract that builds an RxBleDevice from a name, MAC address and raw scan record.
 */
package de.ralnelin.android.bluetooth.mock.interfaces

import com.polidea.rxandroidble2.RxBleDevice

interface MockDeviceFactory {

    fun createDevice(
        deviceName: String,
        deviceMacAddress: String,
        scanRecord: ByteArray
    ): RxBleDevice
}
