package de.ralnelin.recyclerview.decoration.model

/**
 * Bit flag describing a side of an item.
 * Positions can be combined into a [PositionMask].
 */
sealed class Position(val bit: Int) {
    fun toPositionMask(): PositionMask {
        return PositionMask(bit)
    }

    /**
     * Represent an unique position
     */
    object TOP: Position(1 shl 0)
    /**
     * Each side owns its own bit, so adding sides equals or-ing them: TOP=1, START=2, END=4,
     * BOTTOM=8, ALL=15.
     */
    object START: Position(1 shl 1)
    object END: Position(1 shl 2)
    object BOTTOM: Position(1 shl 3)
    /**
     * Represent all possible positions
     */
    object ALL: Position(TOP.bit + START.bit + END.bit + BOTTOM.bit)

    /**
     * Represent all vertical positions
     * It can be combined using the bitwise operator
     */
    object VERTICAL: Position(TOP.bit + BOTTOM.bit)
    /**
     * Represent all horizontal bits positions
     * It can be combined using the bitwise operator
     */
    object HORIZONTAL: Position(START.bit + END.bit)
}
