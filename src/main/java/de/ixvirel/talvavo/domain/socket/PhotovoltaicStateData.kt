/*
 * Holds one snapshot of photovoltaic readings and passes it between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order. Each
 * nullable Long is sent as an int marker, 1 or 0, followed by the long only when the marker is 1.
 * The two BitMask fields sit in the middle of that sequence and use BitMask's own parcel code.
 */
package de.ixvirel.talvavo.domain.socket

import android.os.Parcel
import android.os.Parcelable

import de.ixvirel.talvavo.domain.model.bitfield.BitMask
import de.ixvirel.talvavo.domain.model.bitfield.Flags

/**
 * Every numeric default is -1, not null, so a default instance writes present markers, unlike
 * empty().
 */
data class PhotovoltaicStateData(
        var primaryBatteryVoltage: Long? = -1,
        var photovoltaicPanelsVoltage: Long? = -1,
        var photovoltaicPanelsAmperage: Long? = -1,
        var batteryStatusFlags: BitMask = BitMask(-1),
        var controllerStatusFlags: BitMask = BitMask(-1),
        var electricalChargeLevel: Long? = -1,
        var electricalWork: Long? = -1,
        var activePower: Long? = -1
) : Parcelable
{
    @Suppress("unused")
    sealed class ControllerStatusFlags private constructor(override val bit: Long) : Flags
    {
        object ACTIVE : ControllerStatusFlags(8L)
        object STANDBY : ControllerStatusFlags(33L)
        object REDUCE : ControllerStatusFlags(24L)
    }

    class Creator : Parcelable.Creator<PhotovoltaicStateData> {
        /**
         * Reads in writeToParcel's order: a marker of 0 yields null, and any non-zero marker
         * consumes the following long.
         */
        override fun createFromParcel(`in`: Parcel) = PhotovoltaicStateData(
                primaryBatteryVoltage = if (`in`.readInt() != 0) `in`.readLong() else null,
                photovoltaicPanelsVoltage = if (`in`.readInt() != 0) `in`.readLong() else null,
                photovoltaicPanelsAmperage = if (`in`.readInt() != 0) `in`.readLong() else null,
                batteryStatusFlags = BitMask.CREATOR.createFromParcel(`in`),
                controllerStatusFlags = BitMask.CREATOR.createFromParcel(`in`),
                electricalChargeLevel = if (`in`.readInt() != 0) `in`.readLong() else null,
                electricalWork = if (`in`.readInt() != 0) `in`.readLong() else null,
                activePower = if (`in`.readInt() != 0) `in`.readLong() else null
        )

        override fun newArray(size: Int): Array<PhotovoltaicStateData?> = arrayOfNulls(size)
    }

    companion object
    {
        // Unlike the default constructor, all numeric values are unknown (null) here
        fun empty() = PhotovoltaicStateData(null, null, null, BitMask(-1), BitMask(-1), null, null, null)

        // @JvmField exposes CREATOR as a static field, which is where Android looks up the
        // Parcelable factory.
        @JvmField
        val CREATOR: Parcelable.Creator<PhotovoltaicStateData> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, -1 writes int 1 then long -1, while null writes only int 0.
        primaryBatteryVoltage.let { value -> if (value != null) { parcel.writeInt(1); parcel.writeLong(value) } else parcel.writeInt(0) }
        photovoltaicPanelsVoltage.let { value -> if (value != null) { parcel.writeInt(1); parcel.writeLong(value) } else parcel.writeInt(0) }
        photovoltaicPanelsAmperage.let { value -> if (value != null) { parcel.writeInt(1); parcel.writeLong(value) } else parcel.writeInt(0) }
        // Flags are passed as 0 rather than forwarding this call's flags.
        batteryStatusFlags.writeToParcel(parcel, 0)
        controllerStatusFlags.writeToParcel(parcel, 0)
        electricalChargeLevel.let { value -> if (value != null) { parcel.writeInt(1); parcel.writeLong(value) } else parcel.writeInt(0) }
        electricalWork.let { value -> if (value != null) { parcel.writeInt(1); parcel.writeLong(value) } else parcel.writeInt(0) }
        activePower.let { value -> if (value != null) { parcel.writeInt(1); parcel.writeLong(value) } else parcel.writeInt(0) }
    }
}
