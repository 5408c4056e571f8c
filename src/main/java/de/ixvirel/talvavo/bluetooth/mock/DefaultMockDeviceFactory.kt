/*
 * Builds mock BLE devices for RxAndroidBle. createDevice sets the name, MAC address, scan record
 * and a fixed RSSI on a MockDeviceBuilder, then attaches two services and their notification
 * sources. The monitoring service holds two characteristics seeded from the hex-decoded byte
 * fields, and the log-data service holds two characteristics with empty data. One
 * descriptorsBuilder instance is shared by all four descriptor additions.
 */
package de.ixvirel.talvavo.bluetooth.mock

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.RxBleDevice
import de.ralnelin.android.bluetooth.mock.builder.MockCharacteristicsBuilder
import de.ralnelin.android.bluetooth.mock.builder.MockDescriptorsBuilder
import de.ralnelin.android.bluetooth.mock.builder.MockDeviceBuilder
import de.ralnelin.android.bluetooth.mock.interfaces.MockDeviceFactory
import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.core.HexString
import io.reactivex.Observable
import java.util.UUID

class DefaultMockDeviceFactory : MockDeviceFactory {

    private var descriptorsBuilder = MockDescriptorsBuilder()
    /**
     * Initial value of the battery characteristic and also the payload its notification source
     * emits; both use this same array.
     */
    private var batteryLiveData = HexString.hexToBytes("35050A05880020005500182e0040065e19560203")
    private var photovoltaicLiveData = HexString.hexToBytes("35051907B000000000000000085c008300BA09")

    /**
     * RSSI is fixed at 100 whatever the input; services and notification sources are added inside
     * the same apply block before build() is called.
     */
    override fun createDevice(deviceName: String, deviceMacAddress: String, scanRecord: ByteArray): RxBleDevice {
        val mockDeviceBuilder = MockDeviceBuilder()
        mockDeviceBuilder.apply {
            deviceName(deviceName = deviceName)
            deviceMacAddress(deviceMacAddress = deviceMacAddress)
            scanRecord(scanRecord)
            rssi(rssi = 100)
            createServiceProfile(this)
        }
        return mockDeviceBuilder.build()
    }

    /**
     * Services are registered first, then notification sources for the two monitoring
     * characteristics only.
     */
    private fun createServiceProfile(builder: MockDeviceBuilder): MockDeviceBuilder {
        return builder
                .addService(Specification.BLE_SERVICE_MONITORING, createLiveDataService())
                .addService(Specification.BLE_SERVICE_LOG_DATA, createLogDataService())
                .setupBatteryLiveDataCharacteristic()
                .setupPhotovoltaicLiveDataCharacteristic()
    }

    /**
     * Each descriptor gets a fresh random UUID, so descriptor UUIDs differ between created
     * devices; its data is the UTF-8 text of the owning characteristic's UUID.
     */
    private fun createLiveDataService(): List<BluetoothGattCharacteristic> {
        return MockCharacteristicsBuilder()
            .addCharacteristic(
                Specification.GATT_CHARACTERISTIC_BATTERY_STATE_UUID,
                batteryLiveData,
                descriptorsBuilder.addDescriptor(
                    UUID.randomUUID(),
                    Specification.GATT_CHARACTERISTIC_BATTERY_STATE_UUID.toString().toByteArray()
                ).build()
            )
            .addCharacteristic(
                Specification.GATT_CHARACTERISTIC_PHOTOVOLTAIC_STATE_UUID,
                photovoltaicLiveData,
                descriptorsBuilder.addDescriptor(
                    UUID.randomUUID(),
                    Specification.GATT_CHARACTERISTIC_PHOTOVOLTAIC_STATE_UUID.toString().toByteArray()
                ).build()
            )
            .build()
    }

    /**
     * Management and bulk-data characteristics start with empty byte arrays and get no
     * notification source in createServiceProfile.
     */
    private fun createLogDataService(): List<BluetoothGattCharacteristic> {
        return MockCharacteristicsBuilder()
            .addCharacteristic(
                Specification.GATT_CHARACTERISTIC_MANAGEMENT_UUID,
                data = byteArrayOf(),
                descriptors = descriptorsBuilder.addDescriptor(
                    uuid = UUID.randomUUID(),
                    data = Specification.GATT_CHARACTERISTIC_MANAGEMENT_UUID.toString().toByteArray()
                ).build()
            )
            .addCharacteristic(
                Specification.GATT_CHARACTERISTIC_BULK_DATA_UUID,
                data = byteArrayOf(),
                descriptors = descriptorsBuilder.addDescriptor(
                    uuid = UUID.randomUUID(),
                    data = Specification.GATT_CHARACTERISTIC_BULK_DATA_UUID.toString().toByteArray()
                ).build()
            )
            .build()
    }

    /**
     * Observable.fromCallable emits one value per subscription and then completes, reading
     * batteryLiveData at subscription time, so reassigning the field changes what later
     * subscribers receive.
     */
    private fun MockDeviceBuilder.setupBatteryLiveDataCharacteristic(): MockDeviceBuilder {
        val liveDataFlowableMock = Observable.fromCallable {
            batteryLiveData
        }

        notificationSource(Specification.GATT_CHARACTERISTIC_BATTERY_STATE_UUID, liveDataFlowableMock)
        return this
    }


    /**
     * Works like the battery setup, but for the photovoltaic characteristic and
     * photovoltaicLiveData; returning this lets createServiceProfile chain the calls.
     */
    private fun MockDeviceBuilder.setupPhotovoltaicLiveDataCharacteristic(): MockDeviceBuilder {
        val liveDataFlowableMock = Observable.fromCallable {
            photovoltaicLiveData
        }

        notificationSource(Specification.GATT_CHARACTERISTIC_PHOTOVOLTAIC_STATE_UUID, liveDataFlowableMock)
        return this
    }

}
