package de.ralnelin.android.logger

/**
 * Switch of the logger: while [LOG_ENABLED] is false, [info], [warning] and [error] write nothing.
 */
object Log {
    @JvmField
    var LOG_ENABLED = true
}
