/*
 * Assembles an RxBleDeviceMock from values set through chained calls in any order. The name, MAC
 * address, RSSI and scan record are stored until build, services accumulate as primary services,
 * and notification sources are kept per characteristic UUID. build checks that RSSI, MAC address
 * and scan record were set, hands everything to RxBleDeviceMock, then registers each service UUID
 * as advertised. Those advertised UUIDs are what RxBluetoothLeMockClient matches against when
 * scanning with service UUID filters.
 */
package de.ralnelin.android.bluetooth.mock.builder

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.mockrxandroidble.RxBleDeviceMock

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

class MockDeviceBuilder {
    private var deviceName: String? = null
    private var deviceMacAddress: String? = null
    private var scanRecord: ByteArray? = null
    /**
     * -1 marks the value as unset, so a call to rssi(-1) also makes build throw.
     */
    private var rssi: Int = -1
    private val rxBleDeviceServices: RxBleDeviceServices = RxBleDeviceServices(ArrayList())
    private val characteristicNotificationSources: MutableMap<UUID, Observable<ByteArray>> = HashMap()

    fun deviceName(deviceName: String): MockDeviceBuilder {
        this.deviceName = deviceName
        return this
    }

    fun deviceMacAddress(deviceMacAddress: String): MockDeviceBuilder {
        this.deviceMacAddress = deviceMacAddress
        return this
    }

    fun rssi(rssi: Int): MockDeviceBuilder {
        this.rssi = rssi
        return this
    }

    fun scanRecord(scanRecord: ByteArray): MockDeviceBuilder {
        this.scanRecord = scanRecord
        return this
    }

    fun addService(uuid: UUID, characteristics: List<BluetoothGattCharacteristic>): MockDeviceBuilder {
        val service = BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        characteristics.forEach {
            service.addCharacteristic(it)
        }

        rxBleDeviceServices.bluetoothGattServices.add(service)

        return this
    }

    fun notificationSource(characteristicUUID: UUID, sourceObservable: Observable<ByteArray>): MockDeviceBuilder {
        // A second source for the same characteristic UUID replaces the first.
        characteristicNotificationSources[characteristicUUID] = sourceObservable
        return this
    }

    fun build(): RxBleDevice {
        // The device name may stay null; only these three values are required, and the checks run
        // in this order, so only the first missing value is reported.
        if (rssi == -1)
            throw IllegalStateException("Rssi is required. MockDeviceBuilder#rssi should be called.")
        if (deviceMacAddress == null)
            throw IllegalStateException("DeviceMacAddress required. MockDeviceBuilder#macAddress should be called.")
        if (scanRecord == null)
            throw IllegalStateException("ScanRecord required. MockDeviceBuilder#scanRecord should be called.")

        val mock = RxBleDeviceMock(
            deviceName,
            deviceMacAddress!!,
            scanRecord!!,
            rssi,
            rxBleDeviceServices,
            characteristicNotificationSources,
            null)
        // Every added service UUID becomes advertised, so a device built with services A and B
        // passes a scan filtered on A, on B, or on both.
        rxBleDeviceServices.bluetoothGattServices.forEach {
            mock.addAdvertisedUUID(it.uuid)
        }
        return mock
    }
}
