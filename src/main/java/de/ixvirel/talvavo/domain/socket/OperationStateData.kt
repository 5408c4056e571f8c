/*
 * Holds one snapshot of operating measurements (battery voltage, capacity and amperage bounds,
 * photovoltaic amperage, current limitation, energy) and lets Android pass it between components
 * as a Parcelable. writeToParcel writes the fields in declaration order, and the private Parcel
 * constructor reads them back in exactly that order. Adding, removing or reordering a field
 * therefore means changing both in step. CREATOR is the entry point Android uses to rebuild an
 * instance from a Parcel.
 */
package de.ixvirel.talvavo.domain.socket

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields default to -1 rather than null, so an omitted argument is parceled as present (flag 1,
 * value -1); only an explicit null is written as flag 0.
 */
data class OperationStateData(
    val packageNumber: Int? = -1,
    val timestamp: Long = -1,
    val primaryBatteryVoltageMin: Long? = -1,
    val primaryBatteryVoltageMax: Long? = -1,
    val photovoltaicPanelsAmperage: Long? = -1,
    val currentLimitation: Long? = -1,
    val electricalEnergy: Long? = -1,
    val primaryBatteryCapacityMin: Long? = -1,
    val primaryBatteryCapacityMax: Long? = -1,
    val primaryBatteryAmperageMin: Long? = -1,
    val primaryBatteryAmperageMax: Long? = -1,
    val secondaryBatteryVoltageMin: Long? = -1,
    val secondaryBatteryVoltageMax: Long? = -1
) : Parcelable {
    // Nullable values are preceded by a presence flag (1 = value follows, 0 = null)
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For packageNumber = 5 this writes int 1 then int 5; for null only int 0. The let block
        // returns Unit, not null, so the elvis branch runs only when the field itself is null.
        packageNumber?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // timestamp is non-nullable, so it gets no presence flag and the constructor reads it as a
        // plain long.
        parcel.writeLong(timestamp)
        primaryBatteryVoltageMin?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryVoltageMax?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        photovoltaicPanelsAmperage?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        currentLimitation?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        electricalEnergy?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryCapacityMin?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryCapacityMax?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryAmperageMin?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        primaryBatteryAmperageMax?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        secondaryBatteryVoltageMin?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        secondaryBatteryVoltageMax?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationStateData> {
        override fun createFromParcel(parcel: Parcel) = OperationStateData(parcel)

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<OperationStateData>(size)
    }
}
