/*
 * Contract for file names, with an empty prefix and a ".tmp" suffix by default.
 */
package de.ixvirel.talvavo.system.filestorage.interfaces

interface FileNamingStrategy {
    fun fileName(prefix: String = "", suffix: String = ".tmp"): String
}
