package de.ralnelin.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebView

open class WebChromeClient(var webCallbacks: WebCallbacks? = null, val openTargetBlankLinksExternally: Boolean = false, val isSupportMultipleWindows: Boolean = openTargetBlankLinksExternally) : android.webkit.WebChromeClient() {

    interface WebCallbacks {
        fun onReceivedTitle(view: WebView, title: String)
    }

    /**
     * Opens the link under the touch point in an external app instead of a new WebView. Returning
     * true reports the window request as handled; false means no link was under the touch point or
     * no app could open it, and no window is created.
     */
    override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
    ): Boolean {

        // get the hit test result
        val result = view.getHitTestResult()

        // Begin by getting the URL that the user clicked on
        val data = result.extra ?: return false

        // Send the browser to that URL
        val context = view.getContext()
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
        try {
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // Forwarded after the platform's own handling. Does nothing when no callbacks are set.
        webCallbacks?.onReceivedTitle(view, title)
    }

}
