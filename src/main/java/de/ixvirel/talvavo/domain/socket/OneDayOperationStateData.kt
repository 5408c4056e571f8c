package de.ixvirel.talvavo.domain.socket

import android.os.Parcel
import android.os.Parcelable

import de.ixvirel.talvavo.domain.model.bitfield.BitMask
import de.ixvirel.talvavo.domain.model.bitfield.Flags

/**
 * Operation state data of one day
 */
data class OneDayOperationStateData(
    var packageNumber: Int? = -1,
    var timestamp: Long = -1,
    var primaryBatteryVoltage: Long? = -1,
    var photovoltaicPanelsAmperage: Long? = -1,
    var controllerStatusFlags: BitMask = BitMask(0L),
    var primaryBatteryAmperage: Long? = -1,
    var primaryBatteryCapacity: Long? = -1,
    var secondaryBatteryVoltage: Long? = -1
) : Parcelable {

    sealed class ControllerStatusFlags private constructor(override val bit: Long) : Flags {
        object ACTIVE : ControllerStatusFlags(1)
        object REDUCE : ControllerStatusFlags(1 shl 1)
        object STANDBY : ControllerStatusFlags(0)
    }

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in exactly that
     * order, so the two must change together. Each nullable field is written as a marker 1
     * followed by its value, or as a single 0 when it is null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            packageNumber?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            // timestamp is non-nullable, so it is written bare, with no presence marker in front
            // of it.
            writeLong(timestamp)

            primaryBatteryVoltage?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            photovoltaicPanelsAmperage?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            // The mask writes its own data at this point in the stream, and BitMask.CREATOR reads
            // it back from the same position.
            controllerStatusFlags.writeToParcel(parcel, 0)

            primaryBatteryAmperage?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            primaryBatteryCapacity?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            secondaryBatteryVoltage?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    /**
     * Returns 0 because no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OneDayOperationStateData> {
        /**
         * The constructor arguments are read positionally. For example, a null
         * primaryBatteryVoltage leaves only a 0 in the stream, so the read returns null and the
         * next read starts at photovoltaicPanelsAmperage's marker.
         */
        override fun createFromParcel(parcel: Parcel): OneDayOperationStateData {
            // Nullable values are preceded by a presence marker (0 = null)
            return OneDayOperationStateData(
                parcel.run {
                    // packageNumber is an Int, so its value is read with readInt, while the other
                    // nullable fields use readLong.
                    if (readInt() != 0) readInt() else null
                },
                parcel.readLong(),
                parcel.run {
                    if (readInt() != 0) readLong() else null
                },
                parcel.run {
                    if (readInt() != 0) readLong() else null
                },
                BitMask.CREATOR.createFromParcel(parcel),
                parcel.run {
                    if (readInt() != 0) readLong() else null
                },
                parcel.run {
                    if (readInt() != 0) readLong() else null
                },
                parcel.run {
                    if (readInt() != 0) readLong() else null
                }
            )
        }

        /**
         * Array slots start as null until they are filled.
         */
        override fun newArray(size: Int): Array<OneDayOperationStateData?> {
            return arrayOfNulls(size)
        }
    }
}
