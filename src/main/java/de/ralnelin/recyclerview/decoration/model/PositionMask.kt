package de.ralnelin.recyclerview.decoration.model

/**
 * Set of [Position] bits, e.g. TOP + END = 0b0101.
 */
data class PositionMask(val value: Int)
