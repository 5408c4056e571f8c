/*
 * Creates files in a cache subfolder and turns them into content URIs through the AndroidX
 * FileProvider with the configured authority. createFile makes the folder on demand and then the
 * file. getUriFromFile needs a file in a path the provider covers. createOutput works apart from
 * both: it opens a stream on the given path as given, outside the cache folder.
 */
package de.ixvirel.talvavo.system.filestorage

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.domain.Settings
import de.ixvirel.talvavo.system.filestorage.interfaces.FileProviderController
import java.io.File
import java.io.IOException
import java.io.OutputStream
import javax.inject.Inject

class DefaultFileProviderController @Inject constructor(
    var application: Application
) : FileProviderController {

    private val AUTHORITY = Settings.FILE_PROVIDER_AUTHORITY
    private val TEMPORARY_SHARE_FILE_FOLDER = "TemporaryFileShares"

    @Throws(IOException::class)
    override fun createFile(name: String): File =
        requireStorageFolder().let { folder ->
            if (name.isEmpty()) {
                // The folder is made before this check, so an empty name still leaves the folder
                // in place.
                throw IOException("No File name")
            }
            File(folder, name)
        }.also {
            info(this, "create temporary file=[${it}]")
        }.also {
            // createNewFile returns false without error when the file exists, so an existing file
            // is reused, not truncated.
            it.createNewFile()
        }

    override fun createOutput(filename: String): Pair<File, OutputStream> {
        require(filename.isNotEmpty()) { "Invalid Filename" }
        // A relative name is not resolved into the cache folder, and outputStream() truncates any
        // existing file.
        return File(filename)
            .run {
                this to outputStream()
            }
    }

    override fun getUriFromFile(file: File): Uri =
        FileProvider.getUriForFile(application, AUTHORITY, file).also {
            info(this, "Generate FileProvider uri=[${it}]")
        }

    @Throws(IOException::class)
    private fun requireStorageFolder(): File =
        getStorageFolder().let { folder ->
            if (!folder.exists()) {
                info(this, "create temporary share folder=[${folder.absolutePath}]")
                // A false result from mkdirs means the folder could not be made, and the
                // IOException reaches createFile's caller.
                if (!folder.mkdirs()) {
                    throw IOException("Folder Cannot be created")
                }
            } else {
                info(this, "use temporary share folder=[${folder.absolutePath}]")
            }
            folder
        }

    private fun getStorageFolder(): File =
        File(application.cacheDir, TEMPORARY_SHARE_FILE_FOLDER)

}
