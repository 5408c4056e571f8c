package de.ixvirel.talvavo.domain.model.bitfield

/**
 * Returns all flags of [T] that are set in [mask]
 * @param mask The bitmask of all enabled values
 * @return Listing of all enabled flags
 */
inline fun <reified T> enabledValues(mask: BitMask): List<T> where T: Enum<T>, T: Flags =
    enumValues<T>().filter { mask.hasFlag(it) }

/**
 * Adds all flags in the given mask to this [BitMask]. Flags that are already set will not be modified.
 * @param other Bitmask that should be added to this [BitMask]
 * @return The resulting [BitMask]
 */
operator fun BitMask.plus(other: BitMask): BitMask = BitMask(value or other.value)

/**
 * Adds a single flag to this [BitMask]. If the flag is already set it will not be modified.
 * @param other Flag that should be added to this [BitMask]
 * @return The resulting [BitMask]
 */
operator fun BitMask.plus(other: Flags): BitMask = or(other)

/**
 * Removes a flag from this bitmask.
 * @param which Flag to remove
 * @return The resulting bitmask
 */
fun <T : Flags> BitMask.unset(which: T): BitMask = BitMask(value and which.bit.inv())

/**
 * Checks if this bitmask has the [which] flag set
 * @param which Flag that should be checked
 * @return True if flag is present, false if not
 */
infix fun <T : Flags> BitMask.hasFlag(which: T) =
    (value != 0L && (value <= 0L || which.bit != 0L)) && ((value and which.bit) == which.bit)

/**
 * Performs a bitwise and operation between [other] and [value] and returns a new [BitMask]
 * @param other Right side of the bitwise and operation
 * @return Result of the and operation as a [BitMask]
 */
infix fun BitMask.and(other: Flags): BitMask = BitMask(value and other.bit)

/**
 * Adds a single [other] to this [BitMask]. If [other] is already set it will not be modified.
 * @param other Flag to add
 * @return The resulting bitmask
 */
infix fun BitMask.or(other: Flags): BitMask = BitMask(value or other.bit)

/**
 * Toggles a flag in this bitmask.
 * @param other Flag that should be toggled
 * @return The resulting bitmask
 */
infix fun BitMask.xor(other: Flags): BitMask = BitMask(value xor other.bit)

/**
 * Performs a bitwise and operation between [other] and [bit] and returns a new [BitMask]
 * @param other Right side of the bitwise and operation
 * @return Result of the and operation as a [BitMask]
 */
infix fun Flags.and(other: Long): BitMask = BitMask(bit and other)

/**
 * Adds another [other]. If [other] is already set it will not be modified.
 * @param other Flag to add
 * @return The created bitmask
 */
infix fun <T : Flags> Flags.or(other: T): BitMask = BitMask(bit or other.bit)

/**
 * Adds a single [other] and returns a new [BitMask]. If [other] is already set it will not be modified.
 * @param other Flag to add
 * @return The created bitmask
 */
operator fun Flags.plus(other: Flags): BitMask = BitMask(bit or other.bit)
