/*
 * Decodes a downloaded batch of solar-controller history packages into OneDayOperationStateData
 * records. adapt first resets timeReference to the subscription time. The transformer then
 * flattens each incoming list into single packages, maps every package to one record and collects
 * all records into one list. That list is emitted only when the upstream completes, so an upstream
 * that never completes yields nothing. Multi-byte fields are read big-endian, widened to Long and
 * scaled, and each record's timestamp counts backwards from timeReference by its package number.
 */
package de.ixvirel.talvavo.domain.socket.adapter

import android.bluetooth.BluetoothGattCharacteristic
import de.ixvirel.talvavo.bluetooth.core.PeripheralValueInterpreter
import de.ixvirel.talvavo.domain.model.bitfield.BitMask
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.nio.ByteOrder

/**
 * Adapts the BLE Stream for "OneDayOperationState" (Solar controller: State of operation).
 */
class OneDayOperationStateStreamAdapter :
        StreamAdapter</*Input:*/ ArrayList<ByteArray>, /*Output:*/ Observable<ArrayList<OneDayOperationStateData>>> {

    /**
     * Mutable anchor for timestamp, shared by every subscription; each subscribe overwrites it,
     * and it is read again as each package is mapped.
     */
    private var timeReference = System.currentTimeMillis()

    /**
     * collect gathers across all upstream lists, so two incoming lists of three packages end up as
     * one list of six records.
     */
    private val streamObservableTransformer =
            ObservableTransformer<ArrayList<ByteArray>, ArrayList<OneDayOperationStateData>> { stream ->
                stream
                        .flatMapIterable { it }
                        .map { value ->
                            OneDayOperationStateData(
                                    packageNumber = packageNumber(value),
                                    timestamp = timestamp(value),
                                    primaryBatteryVoltage = primaryBatteryVoltage(value),
                                    photovoltaicPanelsAmperage = photovoltaicPanelsAmperage(value),
                                    controllerStatusFlags = controllerStatusFlags(value),
                                    primaryBatteryAmperage = primaryBatteryAmperage(value),
                                    primaryBatteryCapacity = primaryBatteryCapacity(value),
                                    secondaryBatteryVoltage = secondaryBatteryVoltage(value))
                        }
                        .collect({ arrayListOf<OneDayOperationStateData>() }) { accumulator, value ->
                            accumulator.add(value)
                        }
                        .toObservable()
            }

    /**
     * doOnSubscribe runs before any package of this subscription is mapped, so timestamps count
     * from the subscription moment rather than from construction.
     */
    override fun adapt(stream: Observable<ArrayList<ByteArray>>): Observable<ArrayList<OneDayOperationStateData>> {
        return stream
                .doOnSubscribe { timeReference = System.currentTimeMillis() }
                .compose(streamObservableTransformer)
    }

    fun packageNumber(value: ByteArray): Int? =
            PeripheralValueInterpreter.getIntValue(value, BluetoothGattCharacteristic.FORMAT_UINT8, OFFSET_PACKAGE_NUMBER)

    /** Each package lies one time interval further in the past than the previous one. */
    fun timestamp(value: ByteArray) =
            PeripheralValueInterpreter.getIntValue(value, BluetoothGattCharacteristic.FORMAT_UINT8, OFFSET_PACKAGE_NUMBER)
                    ?.let {
                        // Package n lies n intervals back: n = 3 gives timeReference - 600000 -
                        // 1200000, thirty minutes earlier, and n = 0 gives timeReference itself.
                        // The Int product is at most 254 * 600000 = 152400000, so it cannot
                        // overflow. A null package number falls back to timeReference.
                        timeReference - TIME_INTERVAL - ((it - 1) * TIME_INTERVAL)
                    }
                    ?: timeReference

    /**
     * Two-byte big-endian value scaled by 100: bytes 0x04 0xD2 read as 1234 and become 123400.
     * Photovoltaic amperage and secondary voltage follow the same rule.
     */
    fun primaryBatteryVoltage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(
                            value,
                            BluetoothGattCharacteristic.FORMAT_UINT16,
                            OFFSET_PRIMARY_BATTERY_VOLTAGE,
                            ByteOrder.BIG_ENDIAN)
                    ?.toLong()
                    ?.let { it * 100 }

    fun photovoltaicPanelsAmperage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(
                            value,
                            BluetoothGattCharacteristic.FORMAT_UINT16,
                            OFFSET_PHOTOVOLTAIC_AMPERAGE,
                            ByteOrder.BIG_ENDIAN)
                    ?.toLong()
                    ?.let { it * 100 }

    /**
     * A single byte, so the byte order has no effect; a missing value becomes BitMask(0L) instead
     * of null, so this field is never null.
     */
    fun controllerStatusFlags(value: ByteArray) =
            PeripheralValueInterpreter.getIntValue(
                            value,
                            BluetoothGattCharacteristic.FORMAT_UINT8,
                            OFFSET_SOLAR_CONTROLLER_STATUS_FLAG,
                            ByteOrder.BIG_ENDIAN)
                    ?.toLong()
                    ?.let(::BitMask) ?: BitMask(0L)

    /**
     * Read as signed, so a negative reading keeps its sign: raw -5 becomes -500.
     */
    fun primaryBatteryAmperage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(
                            value,
                            BluetoothGattCharacteristic.FORMAT_SINT16,
                            OFFSET_PRIMARY_BATTERY_AMPERAGE,
                            ByteOrder.BIG_ENDIAN)
                    ?.toLong()
                    ?.let { it * 100 }

    /**
     * Scaled by 1000 rather than the 100 used by the other two-byte fields, so raw 12 becomes
     * 12000.
     */
    fun primaryBatteryCapacity(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(
                            value,
                            BluetoothGattCharacteristic.FORMAT_UINT16,
                            OFFSET_PRIMARY_BATTERY_CAPACITY,
                            ByteOrder.BIG_ENDIAN)
                    ?.toLong()
                    ?.let { it * 1000 }

    fun secondaryBatteryVoltage(value: ByteArray): Long? =
            PeripheralValueInterpreter.getIntValue(
                            value,
                            BluetoothGattCharacteristic.FORMAT_UINT16,
                            OFFSET_SECONDARY_BATTERY_VOLTAGE,
                            ByteOrder.BIG_ENDIAN)
                    ?.toLong()
                    ?.let { it * 100 }


    companion object {

        /** Duration of one measurement - we assume 10 minutes. */
        const val TIME_INTERVAL = 600000

        /**
         * Fields are packed back to back: package number at byte 0, flags at byte 5 and two-byte
         * fields at 1, 3, 6, 8 and 10, so a full package spans 12 bytes.
         */
        const val OFFSET_PACKAGE_NUMBER = 0
        const val OFFSET_PRIMARY_BATTERY_VOLTAGE = 1
        const val OFFSET_PHOTOVOLTAIC_AMPERAGE = 3
        const val OFFSET_SOLAR_CONTROLLER_STATUS_FLAG = 5
        const val OFFSET_PRIMARY_BATTERY_AMPERAGE = 6
        const val OFFSET_PRIMARY_BATTERY_CAPACITY = 8
        const val OFFSET_SECONDARY_BATTERY_VOLTAGE = 10
    }
}
