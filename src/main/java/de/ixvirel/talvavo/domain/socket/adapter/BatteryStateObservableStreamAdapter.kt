/*
 * Turns each raw battery-state notification into one BatteryStateData by reading fields at fixed
 * byte offsets. adapt composes a map-only transformer onto the incoming stream, so every ByteArray
 * emitted upstream yields exactly one data object, in the same order. Each field getter reads an
 * integer through PeripheralValueInterpreter, widens it to Long and scales some fields by a fixed
 * factor. A null from the interpreter passes through as a null field.
 */
package de.ixvirel.talvavo.domain.socket.adapter

import android.bluetooth.BluetoothGattCharacteristic
import de.ixvirel.talvavo.bluetooth.core.PeripheralValueInterpreter
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Adapts the BLE Stream for "BatteryState" (live data about the current battery state).
 */
class BatteryStateObservableStreamAdapter :
        StreamAdapter</*Input:*/ ByteArray, /*Output:*/ Observable<BatteryStateData>> {

    /**
     * Built once and reused by every adapt call; it holds no state, so the same transformer can be
     * composed onto several streams at once.
     */
    private val streamObservableTransformer =
            ObservableTransformer<ByteArray, BatteryStateData> { stream ->
                stream.map { value ->
                    BatteryStateData(
                            primaryBatteryVoltage = primaryBatteryVoltage(value),
                            secondaryBatteryVoltage = secondaryBatteryVoltage(value),
                            primaryBatteryCapacity = primaryBatteryCapacity(value),
                            primaryBatteryPercentageCapacity = primaryBatteryCapacityPercentage(value),
                            primaryBatteryAmperage = primaryBatteryAmperage(value),
                            primaryBatteryNominalCapacity = primaryBatteryNominalCapacity(value))
                }
            }

    override fun adapt(stream: Observable<ByteArray>): Observable<BatteryStateData> {
        return stream.compose(streamObservableTransformer)
    }

    /**
     * Two-byte unsigned value at offset 0 scaled by 10, so raw 1234 becomes 12340; the secondary
     * voltage below uses the same rule at offset 2.
     */
    fun primaryBatteryVoltage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(value, BluetoothGattCharacteristic.FORMAT_UINT16, OFFSET_PRIMARY_BATTERY_VOLTAGE)
                    ?.toLong()
                    ?.let { it * 10 }

    fun secondaryBatteryVoltage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(value, BluetoothGattCharacteristic.FORMAT_UINT16, OFFSET_SECONDARY_BATTERY_VOLTAGE)
                    ?.toLong()
                    ?.let { it * 10 }

    /**
     * Scaled by 1000 rather than 10, so a raw 42 becomes 42000.
     */
    fun primaryBatteryCapacity(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(value, BluetoothGattCharacteristic.FORMAT_UINT16, OFFSET_PRIMARY_BATTERY_CAPACITY)
                    ?.toLong()
                    ?.let { it * 1000 }

    /**
     * A single unsigned byte returned unscaled, so the result lies between 0 and 255.
     */
    fun primaryBatteryCapacityPercentage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(value, BluetoothGattCharacteristic.FORMAT_UINT8, OFFSET_PRIMARY_BATTERY_CAPACITY_PERCENTAGE)
                    ?.toLong()

    fun primaryBatteryAmperage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(value, 35, OFFSET_PRIMARY_BATTERY_AMPERAGE)
                    ?.toLong()

    /**
     * Scaled by 100, so a raw 75 becomes 7500.
     */
    fun primaryBatteryNominalCapacity(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(value, BluetoothGattCharacteristic.FORMAT_UINT16, OFFSET_PRIMARY_NOMINAL_CAPACITY)
                    ?.toLong()
                    ?.let { it * 100 }


    companion object  {

        /**
         * Byte positions of each field inside one notification; changing a value moves where its
         * getter reads.
         */
        const val OFFSET_PRIMARY_BATTERY_VOLTAGE = 0
        const val OFFSET_SECONDARY_BATTERY_VOLTAGE = 2
        const val OFFSET_PRIMARY_BATTERY_CAPACITY = 4
        const val OFFSET_PRIMARY_BATTERY_CAPACITY_PERCENTAGE = 8
        const val OFFSET_PRIMARY_BATTERY_AMPERAGE = 10
        const val OFFSET_PRIMARY_NOMINAL_CAPACITY = 13
    }
}
