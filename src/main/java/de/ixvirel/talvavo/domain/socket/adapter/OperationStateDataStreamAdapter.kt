package de.ixvirel.talvavo.domain.socket.adapter

import android.bluetooth.BluetoothGattCharacteristic
import androidx.annotation.VisibleForTesting
import de.ixvirel.talvavo.bluetooth.core.PeripheralValueInterpreter
import de.ixvirel.talvavo.domain.socket.OperationStateData
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.nio.ByteOrder

/**
 * Stream adapter for operation state data streams
 *
 * This adapter is responsible for adapting and generating a stream of OperationStateData based on a packet stream.
 *
 * Since a packages does only contain timeline relative data information (e.g. timespan, previous voltage level, etc.),
 * this can only be transformed into actual measurements if they are used inside a packet sequence. This is because a single
 * packages does not say anything about it itself. Thus any information should not be emitted immediately but only
 * on an entire packages sequence.
 *
 * This adapter is NOT threadsafe, since the time reference to which all timestamps of the values are refers needs to be stored while subscribing.
 * Thus a single stream adapter should only be used for ONE subscription!
 */
class OperationStateDataStreamAdapter :
    StreamAdapter<ArrayList<ByteArray>, Observable<ArrayList<OperationStateData>>> {

    /** Reference point in time to which all OperationStateData#timestamp values are refering as Unix Timestamp (UTC) */
    private var timeReference : Long = System.currentTimeMillis()

    /**
     * Each subscription overwrites timeReference, and timestamps read it only when a packet is
     * mapped. A second subscription on this instance therefore moves the reference for the first
     * one too.
     */
    override fun adapt(stream: Observable<ArrayList<ByteArray>>): Observable<ArrayList<OperationStateData>> {
        return stream
            .doOnSubscribe {
                // The reference is reset at subscription, not at construction, so package ages
                // count back from the moment the sequence is requested.
                timeReference = System.currentTimeMillis()
            }
            .compose(streamObservableTransformer)
    }

    private val streamObservableTransformer =
        object :
            ObservableTransformer<ArrayList<ByteArray>, ArrayList<OperationStateData>> {
            override fun apply(upstream: Observable<ArrayList<ByteArray>>): Observable<ArrayList<OperationStateData>> {

                // Each incoming list is flattened and every packet is mapped on its own.
                // collect then gathers every packet from every list into one list, a new one for
                // each subscription. That list is emitted only when upstream completes. An empty
                // upstream gives one empty list, a never-completing upstream gives nothing, and an
                // upstream error gives no list at all.
                return upstream
                    .flatMapIterable { it }
                    .map {
                        // Every field is read independently. A field that cannot be extracted is
                        // null without affecting the others, and timestamp alone falls back to
                        // timeReference instead of null.
                        OperationStateData(
                            packageNumber = packageNumber(it),
                            timestamp = timestamp(it),
                            primaryBatteryVoltageMin = primaryBatteryVoltageMin(it),
                            primaryBatteryVoltageMax = primaryBatteryVoltageMax(it),
                            photovoltaicPanelsAmperage = photovoltaicPanelsAmperage(it),
                            currentLimitation = currentLimitation(it),
                            electricalEnergy = electricalEnergy(it),
                            primaryBatteryCapacityMin = primaryBatteryCapacityMin(it),
                            primaryBatteryCapacityMax = primaryBatteryCapacityMax(it),
                            primaryBatteryAmperageMin = primaryBatteryAmperageMin(it),
                            primaryBatteryAmperageMax = primaryBatteryAmperageMax(it),
                            secondaryBatteryVoltageMin = secondaryBatteryVoltageMin(it),
                            secondaryBatteryVoltageMax = secondaryBatteryVoltageMax(it)
                        )
                    }
                    .collect({ ArrayList<OperationStateData>() }, { packet, data -> packet.add(data) })
                    .toObservable()
            }
        }

    /**
     * Returns the package number from the package
     *
     * @param payload Package to extract package number from
     * @return Package number as Int or null if extraction failed
     */
    @VisibleForTesting
    internal fun packageNumber(payload: ByteArray) : Int? {

        // The package number is the packet's age counted in TIME_INTERVAL steps back from
        // timeReference.
        val offset = OFFSET_PACKAGE_NUMBER
        return PeripheralValueInterpreter
            .getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT8, offset)
    }

    /**
     *  Based on the other data values, the timestamp is imprecise (since it is getting reduced with every received packet).
     *
     * NOTE: If the package number cannot be read, the timestamp will be set to the existing time reference point.
     *
     * @param payload Package to extract timestamp from
     * @return Timestamp as Unix UTC time as Long
     */
    @VisibleForTesting
    internal fun timestamp(payload: ByteArray) : Long {
        val packageNumber = packageNumber(payload)
        return packageNumber?.let {
             // Example: package 3 gives timeReference − 3 × 86,400,000 ms, three days earlier.
             // Package 0 gives timeReference itself.
             timeReference - (packageNumber.toLong() * TIME_INTERVAL)
        } ?: timeReference
    }

    /**
     * Returns the min primary battery voltage level from the package (value between 0 and 255 => offset 7V)
     *
     * @param payload Package to extract primary battery voltage level from
     * @return Primary battery voltage level as mV or null if extraction failed
     */
    @VisibleForTesting
    internal fun primaryBatteryVoltageMin(payload: ByteArray) : Long? {
        val offset = OFFSET_PRIMARY_BATTERY_VOLTAGE_MIN
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT8, offset, ByteOrder.BIG_ENDIAN)?.let {
            // Each raw step is 100 mV above a 7000 mV floor. Raw 50 gives 50 × 100 + 7000 = 12000
            // mV. The UINT8 range 0..255 maps to 7000..32500 mV.
            it.toLong() * 100 + 7000
        }
    }

    /**
     * Returns the max primary battery voltage level from the package (value between 0 and 255 => offset 7V)
     *
     * @param payload Package to extract primary battery voltage level from
     * @return Primary battery voltage level as mV or null if extraction failed
     */
    @VisibleForTesting
    internal fun primaryBatteryVoltageMax(payload: ByteArray) : Long? {
        val offset = OFFSET_PRIMARY_BATTERY_VOLTAGE_MAX
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT8, offset, ByteOrder.BIG_ENDIAN)?.let {
            // Same scaling as the min value: raw 0 gives 7000 mV, raw 255 gives 32500 mV.
            it.toLong() * 100 + 7000
        }
    }

    /**
     * Returns the photovoltaic panels amperage in mA
     *
     * @param payload Package to extract amperage from
     * @return Amperage level as mA or null if extraction failed
     */
    @VisibleForTesting
    internal fun photovoltaicPanelsAmperage(payload: ByteArray) : Long? {
        val offset = OFFSET_PHOTOVOLTAIC_AMPERAGE
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT16, offset, ByteOrder.BIG_ENDIAN)?.let {
            // Raw 25 gives 2500. The UINT16 range tops out at 65535 × 100 = 6,553,500.
            it.toLong() * 100
        }
    }

    /**
     * Returns the amperage limitation in mA
     *
     * @param payload Package to extract amperage limitation from in mA
     * @return Amperage limitation in mA as Long or null if extraction failed
     */
    @VisibleForTesting
    internal fun currentLimitation(payload: ByteArray) : Long? {
        val offset = OFFSET_AMPERAGE_LIMITATION
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT8, offset, ByteOrder.BIG_ENDIAN)?.let {
            // Raw 3 gives 30. The UINT8 range tops out at 2550.
            it.toLong() * 10
        }
    }

    /**
     * Returns the electrical energy in Wh (watthours)
     *
     * @param payload Package to extract electrical energy from
     * @return Electrical energy in Wh or null if extraction failed
     */
    @VisibleForTesting
    internal fun electricalEnergy(payload: ByteArray) : Long? {
        val offset = OFFSET_ELECTRICAL_ENERGY
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT16, offset, ByteOrder.BIG_ENDIAN)?.let {
            // Raw 2 gives 2000.
            it.toLong() * 1000
        }
    }

    /**
     * Returns the min primary battery capacity in Wh (watthours)
     *
     * @param payload Package to extract primary battery capacity from
     * @return Electrical energy in Wh or null if extraction failed
     */
    @VisibleForTesting
    internal fun primaryBatteryCapacityMin(payload: ByteArray) : Long? {
        val offset = OFFSET_PRIMARY_BATTERY_CAPACITY_MIN
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT16, offset, ByteOrder.BIG_ENDIAN)?.let {
            // Same ×1000 scaling as electricalEnergy: raw 2 gives 2000.
            it.toLong() * 1000
        }
    }

    /**
     * Returns the max primary battery capacity in Wh (watthours)
     *
     * @param payload Package to extract primary battery capacity from
     * @return Electrical energy in Wh or null if extraction failed
     */
    @VisibleForTesting
    internal fun primaryBatteryCapacityMax(payload: ByteArray) : Long? {
        val offset = OFFSET_PRIMARY_BATTERY_CAPACITY_MAX
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT16, offset, ByteOrder.BIG_ENDIAN)?.let {
            // Same ×1000 scaling as the min capacity.
            it.toLong() * 1000
        }
    }

    /**
     * Returns the combined primary battery min amperage in mA
     *
     * @param payload Package to extract min primary battery amperage from
     * @return Primary battery amperage level in mA or null if extraction failed
     */
    @VisibleForTesting
    internal fun primaryBatteryAmperageMin(payload: ByteArray) : Long? {
        val offset = OFFSET_PRIMARY_BATTERY_AMPERAGE_MIN
        // SINT16 keeps the sign, so raw −15 gives −1500 and the result can be negative, unlike the
        // unsigned fields.
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_SINT16, offset, ByteOrder.BIG_ENDIAN)?.let {
            it.toLong() * 100
        }
    }

    /**
     * Returns the combined primary battery max amperage in mA
     *
     * @param payload Package to extract max primary battery amperage from
     * @return Primary battery amperage level in mA or null if extraction failed
     */
    @VisibleForTesting
    internal fun primaryBatteryAmperageMax(payload: ByteArray) : Long? {
        val offset = OFFSET_PRIMARY_BATTERY_AMPERAGE_MAX
        // Same signed ×100 scaling as the min amperage.
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_SINT16, offset, ByteOrder.BIG_ENDIAN)?.let {
            it.toLong() * 100
        }
    }

    /**
     * Returns the min secondary battery voltage level from the package (value between 0 and 255 => offset 7V)
     *
     * @param payload Package to extract secondary battery voltage level from
     * @return Secondary battery voltage level as mV or null if extraction failed
     */
    @VisibleForTesting
    internal fun secondaryBatteryVoltageMin(payload: ByteArray) : Long? {
        val offset = OFFSET_SECONDARY_BATTERY_VOLTAGE_MIN
        // Same 7000 mV floor and 100 mV steps as the primary battery voltage.
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT8, offset, ByteOrder.BIG_ENDIAN)?.let {
            it.toLong() * 100 + 7000
        }
    }

    /**
     * Returns the max secondary battery voltage level from the package (value between 0 and 255 => offset 7V)
     *
     * @param payload Package to extract secondary battery voltage level from
     * @return Secondary battery voltage level as mV or null if extraction failed
     */
    @VisibleForTesting
    internal fun secondaryBatteryVoltageMax(payload: ByteArray) : Long? {
        val offset = OFFSET_SECONDARY_BATTERY_VOLTAGE_MAX
        // Same scaling as the secondary min voltage.
        return PeripheralValueInterpreter.getIntValue(payload, BluetoothGattCharacteristic.FORMAT_UINT8, offset, ByteOrder.BIG_ENDIAN)?.let {
            it.toLong() * 100 + 7000
        }
    }

    /**
     * The byte layout is 0 number, 1–2 primary voltages, 3–4 PV amperage, 5 limitation, 6–7
     * energy, 8–11 capacities, 12–15 amperages, 16–17 secondary voltages. A packet needs 18 bytes
     * to cover every field. TIME_INTERVAL is 86,400,000 ms, one day.
     */
    companion object {
        /** Relative time interval in milliseconds between data sets in single data packages */
        const val TIME_INTERVAL = 24 * 3600 * 1000

        /** Offset of primary battery voltage (min) */
        const val OFFSET_PRIMARY_BATTERY_VOLTAGE_MIN = 1

        /** Offset of primary battery voltage (max) */
        const val OFFSET_PRIMARY_BATTERY_VOLTAGE_MAX = 2

        /** Offset of photovoltaic panels amperage */
        const val OFFSET_PHOTOVOLTAIC_AMPERAGE = 3

        /** Offset of package counting number */
        const val OFFSET_PACKAGE_NUMBER = 0

        /** Offset of amperage limitation */
        const val OFFSET_AMPERAGE_LIMITATION = 5

        /** Offset of electrical energy */
        const val OFFSET_ELECTRICAL_ENERGY = 6

        /** Offset of primary battery capacity min */
        const val OFFSET_PRIMARY_BATTERY_CAPACITY_MIN = 8

        /** Offset of primary battery capacity max */
        const val OFFSET_PRIMARY_BATTERY_CAPACITY_MAX = 10

        /** Offset of primary battery amperage min */
        const val OFFSET_PRIMARY_BATTERY_AMPERAGE_MIN = 12

        /** Offset of primary battery amperage max */
        const val OFFSET_PRIMARY_BATTERY_AMPERAGE_MAX = 14

        /** Offset of secondary battery voltage level (min) */
        const val OFFSET_SECONDARY_BATTERY_VOLTAGE_MIN = 16

        /** Offset of secondary battery voltage level (max) */
        const val OFFSET_SECONDARY_BATTERY_VOLTAGE_MAX = 17
    }
}
