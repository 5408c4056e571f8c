/*
 * Collects mock GATT descriptors in call order, each with the given UUID, zero permissions and the
 * given value; build returns that same backing list, whose type fits the descriptors argument of
 * MockCharacteristicsBuilder.addCharacteristic.
 */
package de.ralnelin.android.bluetooth.mock.builder

import android.bluetooth.BluetoothGattDescriptor

import java.util.ArrayList
import java.util.UUID

class MockDescriptorsBuilder {
    private val bluetoothGattDescriptors: MutableList<BluetoothGattDescriptor> = ArrayList()

    fun addDescriptor(uuid: UUID, data: ByteArray): MockDescriptorsBuilder {
        val descriptor = BluetoothGattDescriptor(uuid, 0)
        descriptor.value = data
        bluetoothGattDescriptors.add(descriptor)
        return this
    }

    fun build(): List<BluetoothGattDescriptor> = bluetoothGattDescriptors
}
