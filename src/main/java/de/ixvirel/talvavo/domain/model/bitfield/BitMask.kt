package de.ixvirel.talvavo.domain.model.bitfield

import android.os.Parcel
import android.os.Parcelable

/**
 * Value class that holds the result of a bit operation
 * @param value Value of the bitmask
 */
class BitMask(val value: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(value)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BitMask> {
        override fun createFromParcel(parcel: Parcel) = BitMask(parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<BitMask>(size)
    }
}
