package de.ixvirel.talvavo.domain.model.bitfield

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Value class that holds the result of a bit operation
 * @param value Value of the bitmask
 */
@Parcelize
class BitMask(val value: Long) : Parcelable
