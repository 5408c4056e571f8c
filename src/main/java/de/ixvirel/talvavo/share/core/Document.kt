/*
 * Writes semicolon-separated rows to a file through a UTF-8 buffered writer that opens lazily on
 * first use, so the file is created or truncated only then. Callers chain writeLine and newLine,
 * then close once.
 */
package de.ixvirel.talvavo.share.core

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class Document(internal val file: File) {
    companion object {
        const val DELIMITER = ";"
    }

    private val outputStream: OutputStream by lazy { FileOutputStream(file) }
    private val bufferedWriter: BufferedWriter by lazy {
        outputStream.writer(Charsets.UTF_8).buffered()
    }

    /**
     * Each value gets a trailing delimiter with no line break, e.g. [a, b] writes "a;b;".
     */
    fun writeLine(lineData: List<String>): Document =
        lineData.map { s -> "$s$DELIMITER" }
            .also { list -> bufferedWriter.writeLine(list) }
            .let { this }

    fun newLine(): Document {
        bufferedWriter.newLine()
        return this
    }

    /**
     * Touching the lazy writer here opens the file even if nothing was written.
     */
    fun close(): Document {
        bufferedWriter.flush()
        bufferedWriter.close()
        return this
    }

    private fun BufferedWriter.writeLine(data: List<String>): List<String> = data.map { s -> write(s); s }

}
