package de.ralnelin.recyclerview.decoration.model

/**
 * Class used to save paddings.
 */
data class Padding(
        var start: Int = 0,
        var top: Int = 0,
        var end: Int = 0,
        var bottom: Int = 0)
