/*
 * Carries six optional battery readings as nullable Longs and moves them through a Parcel. Each
 * field is written as a presence int followed by its long, or as a lone 0 for null. The parcel
 * constructor reads them back in the same declared order. The constructor defaults set every field
 * to -1, while empty() gives all nulls.
 */
package de.ixvirel.talvavo.domain.socket

import android.os.Parcel
import android.os.Parcelable

data class BatteryStateData(
    var primaryBatteryVoltage: Long? = -1L,
    var secondaryBatteryVoltage: Long? = -1L,
    var primaryBatteryCapacity: Long? = -1L,
    var primaryBatteryPercentageCapacity: Long? = -1L,
    var primaryBatteryAmperage: Long? = -1L,
    var primaryBatteryNominalCapacity: Long? = -1L
): Parcelable {

    /**
     * For each field, reading 1 is followed by readLong, while reading 0 skips the long and gives
     * null. For example, primaryBatteryVoltage 12 is stored as 1, 12, and a null is stored as just
     * 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These six writes must stay in the constructor's read order. Reordering one shifts every
        // later field on read.
        primaryBatteryVoltage?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        secondaryBatteryVoltage?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryCapacity?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryPercentageCapacity?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryAmperage?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryNominalCapacity?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatteryStateData> {
        override fun createFromParcel(parcel: Parcel): BatteryStateData {
            return BatteryStateData(parcel)
        }

        override fun newArray(size: Int): Array<BatteryStateData?> {
            return arrayOfNulls(size)
        }

        /**
         * Unlike the default arguments, which set -1 for each field, this gives all nulls, and
         * they stay null after a parcel round trip.
         */
        fun empty(): BatteryStateData = BatteryStateData(
            null, null, null, null, null, null
        )
    }
}
