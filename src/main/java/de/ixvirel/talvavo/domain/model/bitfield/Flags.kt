package de.ixvirel.talvavo.domain.model.bitfield

/**
 * Interface for creating a set of flags from a simple enum.
 */
interface Flags {
    /**
     * This values raw value.
     */
    val bit: Long

    /**
     * A bitmask representation of this single flag.
     */
    fun toBitMask(): BitMask = BitMask(bit)
}
