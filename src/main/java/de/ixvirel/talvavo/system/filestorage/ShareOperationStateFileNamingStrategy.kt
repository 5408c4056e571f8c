/*
 * Builds share file names from a fixed prefix, the current date as yyyy_MM_dd and the suffix. The
 * prefix argument is not used.
 */
package de.ixvirel.talvavo.system.filestorage

import de.ixvirel.talvavo.system.filestorage.interfaces.FileNamingStrategy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShareOperationStateFileNamingStrategy : FileNamingStrategy {
    private const val NAMING_PREFIX = "Ixvirel_SEM_LOG"
    private val DATE_TIME_FORMAT = SimpleDateFormat("yyyy_MM_dd", Locale.getDefault())

    /**
     * Two calls on the same day with the same suffix return the same name.
     */
    override fun fileName(prefix: String, suffix: String): String =
        "${NAMING_PREFIX}_${createCurrentDateTime()}$suffix"

    private fun createCurrentDateTime(): String = DATE_TIME_FORMAT.format(Date())
}
