/*
 * Abstraction for creating share files and output streams and mapping files to URIs.
 * getUriFromFile and createFile declare IOException for Java callers.
 */
package de.ixvirel.talvavo.system.filestorage.interfaces

import android.net.Uri
import java.io.File
import java.io.IOException
import java.io.OutputStream

interface FileProviderController {
    @Throws(IOException::class)
    fun getUriFromFile(file: File): Uri
    @Throws(IOException::class)
    fun createFile(name: String): File
    fun createOutput(filename: String): Pair<File, OutputStream>
}
