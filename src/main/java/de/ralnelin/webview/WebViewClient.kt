/*
 * Routes WebView load events to optional LoadCallbacks and decides where links open. A main-frame
 * load error, reported by either the old or the resource-based error callback, replaces the page
 * with about:blank and then calls onError. Links open in an external app when
 * isOpenSubPagesExternal is set or the URL is not a web URL; otherwise the WebView loads them
 * itself.
 */
package de.ralnelin.webview

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

class WebViewClient : android.webkit.WebViewClient() {

    /**
     * When true, every link with a non-null view and url leaves the WebView through an ACTION_VIEW
     * intent.
     */
    var isOpenSubPagesExternal = false
    var loadCallbacks: LoadCallbacks? = null

    interface LoadCallbacks {
        fun onError()
        fun onPageStartLoading()
        fun onPageFinishedLoading()
    }

    override fun onReceivedError(view: WebView?, errCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errCode, description, failingUrl)
        onReceivedError(view)
    }

    /**
     * On Lollipop and later, only main-frame failures count, so a failed subresource such as an
     * image does not blank the page. Below Lollipop, every report is treated as an error.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            onReceivedErrorLollipop(view, request, error)
        } else onReceivedError(view)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onReceivedErrorLollipop(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // only errors of the main frame are handled
        if (request != null && request.isForMainFrame)
            onReceivedError(view)
    }

    /**
     * Loading about:blank replaces whatever the failed load left in the view before the callback
     * is notified.
     */
    private fun onReceivedError(view: WebView?) {
        view?.loadUrl("about:blank")
        loadCallbacks?.onError()
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadCallbacks?.onPageStartLoading()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadCallbacks?.onPageFinishedLoading()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        if (view != null && url != null) {
            // Example: with the flag off, a URL that isWebUrl rejects leaves the WebView, while a
            // web URL stays inside it.
            if (isOpenSubPagesExternal || !url.isWebUrl()) {
                Log.i("WebViewClient", "shouldOverrideUrlLoading = true for : $url")
                openUrlExternal(view, url)
                // Returning true tells the WebView not to load the URL itself.
                return true
            } else {
                // this is the default case: web urls are loaded inside the WebView
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    private fun openUrlExternal(view: WebView, url: String) {
        val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK is needed because the activity is started from the application context, which
        // is not an activity.
        externalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            view.context.applicationContext.startActivity(externalIntent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles the link; the WebView stays on the current page.
        }
    }

    companion object {
        var ERROR_PAGE = "about:blank"
    }
}
