/*
 * Handles share-file links by starting the system share chooser for a file URI read from the
 * link's arguments, instead of opening a page. It watches the activity lifecycle and holds the
 * activity only through a weak reference. Once that activity is destroyed or collected, later
 * links start nothing.
 */
package de.ixvirel.talvavo.links.handler

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import de.ralnelin.applinks.AppLink
import de.ralnelin.applinks.BaseOpenLinkHandler
import de.ixvirel.talvavo.R
import java.lang.ref.WeakReference
import javax.inject.Inject

class FileShareLinkHandler @Inject constructor(activity: AppCompatActivity) : BaseOpenLinkHandler(LINK_TYPE), LifecycleObserver {
    private val activityReference: WeakReference<AppCompatActivity>

    init {
        // Registering here ties the observer to this activity's lifecycle, which is what lets
        // onDestroy run and unregister it.
        activity.lifecycle.addObserver(this)
        this.activityReference = WeakReference(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val activity = activityReference.get()
        if (activity != null) {
            activity.lifecycle.removeObserver(this)
            activityReference.clear()
        }
    }

    override fun doOpenLink(appLink: AppLink): Boolean {
        val arguments = appLink.arguments
        if (arguments != null) {
            // When the key is absent, the default makes the URI empty. That picks text/plain and
            // leaves out EXTRA_STREAM.
            val fileUri = arguments.getString(EXTRA_FILE_URI, "")
            shareContent(fileUri)
        }
        // Returns false in every case, including after a chooser was started or when the link had
        // no arguments.
        return false
    }

    private fun shareContent(fileUri: String) {
        val activity = activityReference.get()
        if (activity != null) {
            val chooserTitle = activity.resources.getString(R.string.send_mail_chooser_text)

            val mimeType = resolveMimeType(fileUri)

            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                // FLAG_GRANT_READ_URI_PERMISSION grants the receiving app read access to the URI
                // placed in the stream extra.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                type = mimeType

                if (!fileUri.isEmpty()) {
                    putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri))
                }
            }

            activity.startActivity(Intent.createChooser(sharingIntent, chooserTitle))
        }
    }

    /**
     * Non-empty URI gives "application/excel", empty gives "text/plain".
     */
    private fun resolveMimeType(imageUri: String): String {
        return if (imageUri.isNotEmpty()) "application/excel" else "text/plain"
    }

    companion object {
        const val LINK_TYPE = "share-file"

        const val EXTRA_FILE_URI = "EXTRA_FILE_URI"
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
    }

}
