package de.ralnelin.recyclerview.decoration.extension

import de.ralnelin.recyclerview.decoration.model.Position
import de.ralnelin.recyclerview.decoration.model.PositionMask

/**
 * Returns true if this mask contains the provided [Position] object
 * An empty mask never matches
 */
inline infix fun <reified T : Position> PositionMask.hasFlag(which: T): Boolean {
    // A combined position matches only when all its bits are set: mask 0b0101 (TOP + END) has TOP
    // but not VERTICAL (0b1001).
    return if (value == 0 || value > 0 && which.bit == 0) false
    else (value and which.bit) == which.bit
}

/**
 * Creates new PositionMask by merging the bit of two [Position]s
 */
inline operator fun Position.plus(other: Position): PositionMask {
    // The left position becomes a mask first, so the PositionMask + Position overload does the
    // merge.
    return (this.toPositionMask()) + (other)
}

/**
 * Creates new PositionMask by merging the bit of two [PositionMask]s
 */
inline operator fun PositionMask.plus(other: PositionMask): PositionMask {
    return PositionMask(value or other.value)
}

/**
 * Creates new PositionMask by merging the bit of it and [Position.bit]
 */
inline operator fun PositionMask.plus(other: Position): PositionMask {
    return PositionMask(value or other.bit)
}
