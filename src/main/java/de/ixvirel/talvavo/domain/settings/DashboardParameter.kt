/*
 * Describes one dashboard entry as a string type tag plus a time-range Mode, and moves both
 * through Android Parcels. DashboardParameter writes its type string and then its mode through
 * writeParcelable, and the parcel constructor reads them back in that same order. Modes compare
 * and hash only by their resource id. The three range objects come back from a parcel as their
 * single shared instances rather than as new Mode copies.
 */
package de.ixvirel.talvavo.domain.settings

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.annotation.StringDef
import de.ixvirel.talvavo.R

/**
 * The generated equals and hashCode cover type and mode, so two parameters with the same type
 * string and the same mode itemId are equal.
 */
data class DashboardParameter(
    @Type
    var type: String,
    var mode: Mode
): Parcelable {

    /**
     * Lists eight allowed values: two from Type's own companion and six from the outer companion.
     * StringDef is checked by lint, so any String still compiles.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(Type.TYPE_BATTERY_STATE, Type.TYPE_PHOTOVOLTAIC_STATE, TYPE_BATTERY_ONE_DAY, TYPE_BATTERY_SEVEN_DAYS, TYPE_BATTERY_THIRTY_DAYS, TYPE_PHOTOVOLTAIC_ONE_DAY, TYPE_PHOTOVOLTAIC_SEVEN_DAYS, TYPE_PHOTOVOLTAIC_THIRTY_DAYS)
    annotation class Type {
        companion object {
            const val TYPE_BATTERY_STATE = "TYPE_BATTERY_STATE"
            const val TYPE_PHOTOVOLTAIC_STATE = "TYPE_PHOTOVOLTAIC_STATE"
        }
    }

    open class Mode(@IdRes var itemId: Int) : Parcelable {

        /**
         * Compares only itemId, so Mode(R.id.navigation_graph_of_day) equals ONE_DAY, whatever the
         * runtime class.
         */
        override fun equals(other: Any?): Boolean {
            return other is Mode && itemId == other.itemId
        }

        /**
         * Returning itemId keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            return itemId
        }

        /**
         * Reads the single int that writeToParcel below writes.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemId)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Singletons only write a presence marker and are restored as the same instance
        object ONE_DAY: Mode(R.id.navigation_graph_of_day) {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<ONE_DAY?> {
                override fun createFromParcel(parcel: Parcel): ONE_DAY? {
                    // A 0 marker gives null. Since writeToParcel above always writes 1, reading
                    // yields ONE_DAY.
                    return if (parcel.readInt() != 0) ONE_DAY else null
                }

                override fun newArray(size: Int): Array<ONE_DAY?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object SEVEN_DAYS: Mode(R.id.navigation_graph_of_week) {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<SEVEN_DAYS?> {
                override fun createFromParcel(parcel: Parcel): SEVEN_DAYS? {
                    return if (parcel.readInt() != 0) SEVEN_DAYS else null
                }

                override fun newArray(size: Int): Array<SEVEN_DAYS?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object THIRTY_DAYS: Mode(R.id.navigation_graph_of_month) {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<THIRTY_DAYS?> {
                override fun createFromParcel(parcel: Parcel): THIRTY_DAYS? {
                    return if (parcel.readInt() != 0) THIRTY_DAYS else null
                }

                override fun newArray(size: Int): Array<THIRTY_DAYS?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Used for plain Mode instances and rebuilds a new Mode from the stored itemId.
         */
        companion object CREATOR : Parcelable.Creator<Mode> {
            override fun createFromParcel(parcel: Parcel): Mode {
                return Mode(parcel)
            }

            override fun newArray(size: Int): Array<Mode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in write order, first type and then mode. It passes this class's loader so the
     * Mode classes resolve. Both !! throw NullPointerException if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(DashboardParameter::class.java.classLoader)!!
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // writeParcelable stores the mode's class name before its data, which picks the creator on
        // read.
        parcel.writeParcelable(mode, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Also holds the six range constants that the Type StringDef refers to.
     */
    companion object CREATOR : Parcelable.Creator<DashboardParameter> {
        const val TYPE_BATTERY_ONE_DAY = "TYPE_BATTERY_ONE_DAY"
        const val TYPE_BATTERY_SEVEN_DAYS = "TYPE_BATTERY_SEVEN_DAYS"
        const val TYPE_BATTERY_THIRTY_DAYS = "TYPE_BATTERY_THIRTY_DAYS"
        const val TYPE_PHOTOVOLTAIC_ONE_DAY = "TYPE_PHOTOVOLTAIC_ONE_DAY"
        const val TYPE_PHOTOVOLTAIC_SEVEN_DAYS = "TYPE_PHOTOVOLTAIC_SEVEN_DAYS"
        const val TYPE_PHOTOVOLTAIC_THIRTY_DAYS = "TYPE_PHOTOVOLTAIC_THIRTY_DAYS"

        override fun createFromParcel(parcel: Parcel): DashboardParameter {
            return DashboardParameter(parcel)
        }

        override fun newArray(size: Int): Array<DashboardParameter?> {
            return arrayOfNulls(size)
        }
    }
}
