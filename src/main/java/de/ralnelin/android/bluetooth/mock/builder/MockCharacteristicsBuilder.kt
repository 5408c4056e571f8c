/*
 * Collects mock GATT characteristics in call order: each one gets the given UUID, zero properties
 * and permissions, the given descriptors and the given value, and build returns the collected
 * list.
 */
package de.ralnelin.android.bluetooth.mock.builder

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

import java.util.ArrayList
import java.util.UUID

class MockCharacteristicsBuilder {
    private val bluetoothGattCharacteristics: MutableList<BluetoothGattCharacteristic> = ArrayList()

    fun addCharacteristic(uuid: UUID, data: ByteArray, descriptors: List<BluetoothGattDescriptor>): MockCharacteristicsBuilder {
        val characteristic = BluetoothGattCharacteristic(uuid, 0, 0)
        descriptors.forEach {
            characteristic.addDescriptor(it)
        }
        characteristic.value = data
        bluetoothGattCharacteristics.add(characteristic)
        return this
    }

    /**
     * Returns the backing list itself, so later addCharacteristic calls also appear in a list
     * obtained earlier.
     */
    fun build(): List<BluetoothGattCharacteristic> = bluetoothGattCharacteristics
}
