package de.ixvirel.talvavo.domain.socket.adapter

import android.bluetooth.BluetoothGattCharacteristic
import androidx.annotation.VisibleForTesting
import de.ixvirel.talvavo.bluetooth.core.PeripheralValueInterpreter
import de.ixvirel.talvavo.domain.model.bitfield.BitMask
import de.ixvirel.talvavo.domain.socket.PhotovoltaicStateData
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.nio.ByteOrder

/**
 *  The adapter transforming binary value stream from the BLE characteristic to easy to use data packages representing the current photovoltaic state.
 *
 *  This stream adaper does not contain any state.
 */
class PhotovoltaicStateObservableStreamAdpater : StreamAdapter<ByteArray, Observable<PhotovoltaicStateData>> {

    /**
     * Takes a binary value stream as supplied by the BLE characteristic.
     * This stream cannot be used directly by the GUI but must be processed by this stream adapter.
     *
     * @param stream Binary stream as received from the BLE characteristic
     * @return Photovoltaic state data as received by the characteristic
     */
    override fun adapt(stream: Observable<ByteArray>): Observable<PhotovoltaicStateData> {
        // This adapter holds no mutable state, so one instance and its shared transformer can
        // serve any number of subscriptions.
        return stream.compose(streamObservableTransformer)
    }

    private val streamObservableTransformer =
        object :
            ObservableTransformer<ByteArray, PhotovoltaicStateData> {
            override fun apply(upstream: Observable<ByteArray>): Observable<PhotovoltaicStateData> {

                // This is a one-to-one mapping: every characteristic value becomes exactly one
                // PhotovoltaicStateData. There is no buffering, and no completion is needed.
                return upstream
                    .map {
                        PhotovoltaicStateData(
                            primaryBatteryVoltage = primaryBatteryVoltage(it),
                            photovoltaicPanelsVoltage = photovoltaicPanelsVoltage(it),
                            photovoltaicPanelsAmperage = photovoltaicPanelsAmperage(it),
                            batteryStatusFlags = batteryStatusFlags(it),
                            controllerStatusFlags = controllerStatusFlags(it),
                            electricalChargeLevel = electricalChargeLevel(it),
                            electricalWork = electricalWork(it),
                            activePower = activePower(it)
                        )
                    }
            }
        }

    /**
     * Returns the primary battery voltage from the binary data containing the value in 1/100 V (Volts)
     *
     * @param byteArray Binary value read from the BLE characteristic containing the primary battery voltage
     * @return Primary battery voltage value in mV (mili volts) or null if extraction failed
     */
    @VisibleForTesting
    internal fun primaryBatteryVoltage(byteArray: ByteArray) : Long? {
        val offset =
            OFFSET_PRIMARY_BATTERY_VOLTAGE
        // The UINT16 reads in this file pass no byte order, so the helper's default order applies
        // to them. Raw 1250 gives 12500.
        return PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT16, offset)?.let {
            it.toLong() * 10
        }
    }

    /**
     * Returns the photovoltaic modules voltage from the binary data containing the value in 1/100 V (Volts)
     *
     * @param byteArray Binary value read from the BLE characteristic containing the photovoltaic modules status voltage
     * @return Photovoltaic modules status voltage value in mV (millivolts) or null if extraction failed
     */
    @VisibleForTesting
    internal fun photovoltaicPanelsVoltage(byteArray: ByteArray) : Long? {
        val offset =
            OFFSET_SOLAR_MODULE_VOLTAGE
        return PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT16, offset)?.let {
            // Same ×10 scaling as the primary battery voltage: raw 1250 gives 12500.
            it.toLong() * 10
        }
    }

    /**
     * Returns the photovoltaic modules amperage from the binary data containing the value in 1/10 A (Amperes)
     *
     * @param byteArray Binary value read from the BLE characteristic containing the photovoltaic modules status amperage
     * @return Photovoltaic modules status amperage value in mA (milliamperes) or null if extraction failed
     */
    @VisibleForTesting
    internal fun photovoltaicPanelsAmperage(byteArray: ByteArray) : Long? {
        val offset =
            OFFSET_SOLAR_AMPERAGE
        return PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT16, offset)?.let {
            // Raw 25 gives 2500. The UINT16 maximum gives 6,553,500.
            it.toLong() * 100
        }
    }

    /**
     * Returns the battery status flags as defined by the STC protocol specification
     *
     * @param byteArray Binary value read from the BLE characteristic containing the status flags
     * @return Status flags as BitMask, 0 if extraction failed, never null
     */
    @VisibleForTesting
    internal fun batteryStatusFlags(byteArray: ByteArray) : BitMask {
        val offset =
            OFFSET_BATTERY_STATUS_FLAG
        // A failed read becomes an empty mask rather than null. Callers therefore cannot tell a
        // missing byte from "no flag set".
        val value = PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT8, offset, ByteOrder.BIG_ENDIAN)?.toLong()
            ?: 0L
        return BitMask(value)
    }

    /**
     * Returns the status flags of the controller as defined by the STC protocol specification
     *
     * @param byteArray Binary value read from the BLE characteristic containing the status flags
     * @return Status flags as BitMask, 0 if extraction failed, never null
     */
    @VisibleForTesting
    internal fun controllerStatusFlags(byteArray: ByteArray) : BitMask {
        val offset =
            OFFSET_CONTROLLER_STATUS_FLAG
        // As with the battery flags, a failed read yields BitMask(0).
        val value = PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT8, offset)?.toLong()
            ?: 0L
        return BitMask(value)
    }

    /**
     * Returns the electrical charge level from the binary data containing the value in As (Ampere seconds)
     *
     * @param byteArray Binary value read from the BLE characteristic containing the electrical load level as value in As (Ampere seconds)
     * @return Electrical charge level value in mAs (milliamperes seconds) or null if extraction failed
     */
    @VisibleForTesting
    internal fun electricalChargeLevel(byteArray: ByteArray) : Long? {
        val offset =
            OFFSET_ELECTRICAL_CHARGE
        return PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT16, offset)?.let {
            // Raw 3 As gives 3000 mAs.
            it.toLong() * 1000
        }
    }

    /**
     * Returns the electrical work from the binary data containing the value in 1/10 Wh (Watts-houres)
     *
     * @param byteArray Binary value read from the BLE characteristic containing the electrical work as value in 1/10 Wh (Watt-hours)
     * @return Electrical work value or null if extraction failed
     */
    @VisibleForTesting
    internal fun electricalWork(byteArray: ByteArray) : Long? {
        val offset =
            OFFSET_ELECTRICAL_WORK
        return PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT16, offset)?.let {
            // Raw 5 gives 50.
            it.toLong() * 10
        }
    }

    /**
     * Returns the current loads active power consumption from the binary data
     *
     * @param byteArray Binary value read from the BLE characteristic containing the current loads power consumption value
     * @return Active power value or null if extraction failed
     */
    @VisibleForTesting
    internal fun activePower(byteArray: ByteArray) : Long? {
        val offset =
            OFFSET_ACTIVE_POWER
        return PeripheralValueInterpreter.getIntValue(byteArray, BluetoothGattCharacteristic.FORMAT_UINT16, offset)?.let {
            // Raw 12 gives 1200.
            it.toLong() * 100
        }
    }

    /**
     * The layout is 0–1 battery voltage, 2–3 panel voltage, 4–5 panel amperage, 11 battery flags,
     * 12 controller flags, 13–14 charge, 15–16 work, 17–18 active power. Bytes 6–10 are not read
     * here, and 19 bytes cover every field.
     */
    companion object {

        /** Offset of primary battery voltage level */
        const val OFFSET_PRIMARY_BATTERY_VOLTAGE = 0

        /** Offset of solar module voltage level */
        const val OFFSET_SOLAR_MODULE_VOLTAGE = 2

        /** Offset of solar amperage value */
        const val OFFSET_SOLAR_AMPERAGE = 4

        /** Offset of battery status flag */
        const val OFFSET_BATTERY_STATUS_FLAG = 11

        /** Offset of controller status flag */
        const val OFFSET_CONTROLLER_STATUS_FLAG = 12

        /** Offset of electrical charge value */
        const val OFFSET_ELECTRICAL_CHARGE = 13

        /** Offset of electrical work value */
        const val OFFSET_ELECTRICAL_WORK = 15

        /** Offset of active power value */
        const val OFFSET_ACTIVE_POWER = 17
    }
}
