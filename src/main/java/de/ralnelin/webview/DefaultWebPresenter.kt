/*
 * Drives a single web page screen. takeView reads the URL and flags from the fragment arguments,
 * and onCreateView inflates the layout, attaches the web clients and starts or restores loading.
 * The fragment lifecycle then calls resume, pause, saveInstanceState and destroyView. One integer
 * state (loading, loaded or one of two errors) is changed by the load callbacks, the retry button
 * and a connectivity receiver, and updateUiByState maps it onto the progress bar, web view and
 * error views. takeView must run before onCreateView, because the client flags and the URL check
 * are read from fields it fills.
 */
package de.ralnelin.webview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

open class DefaultWebPresenter : WebPresenter {

    companion object {
        private const val TAG = "WebPresenter"
        /**
         * These are the values of currentState; isCurrentStateError accepts only the last two.
         */
        private const val LOADING = 0
        private const val LOADED = 1
        private const val ERROR_NO_NETWORK = 2
        private const val ERROR_FAILED_LOADING_PAGE = 3

        /**
         * Defines the amount of automatic reloads after the network connection has been re-established.
         */
        var MAX_AUTO_RETRY_COUNT = 3
    }

    protected open var webView: WebView? = null

    protected var viewInteract: ViewInteract? = null

    private var url: String? = null
    private var isLocalAsset: Boolean = false
    /**
     * Only takeView sets this. While it is false, loadUrl shows the loading state but never calls
     * the web view.
     */
    private var validUrl: Boolean = false
    private var useTitleFromWebInToolbar: Boolean = false
    private var openSubPagesExternal: Boolean = false
    private var openBlankTargetExternally: Boolean = false

    private var currentState: Int = LOADING

    /**
     * onError sets this when a failure happened offline, and the receiver clears it just before
     * its automatic reload, so each offline error earns at most one automatic retry.
     */
    private var retryLoadingOnNetworkAvailable: Boolean = false

    private var progressBar: View? = null
    private var errorContainer: View? = null
    private var errorTextView: TextView? = null
    private var retryButton: View? = null


    override fun takeView(viewInteract: ViewInteract) {
        this.viewInteract = viewInteract

        // Without arguments validUrl stays false, so later loads show the spinner and never start.
        if (!readArguments()) {
            return
        }
        val uri = url

        if (isLocalAsset) {
            url =  "file:///android_asset/" + uri
            validUrl = true
        } else if (uri != null && (uri.contains("http://") || uri.contains("https://"))) {
            validUrl = true
        } else {
            Log.e(TAG, "Invalid URL: $uri")
            validUrl = false
        }
    }

    private fun isCurrentStateError(): Boolean {
        return currentState == ERROR_NO_NETWORK || currentState == ERROR_FAILED_LOADING_PAGE
    }

    /**
     * A manual retry changes neither retryCount nor retryLoadingOnNetworkAvailable.
     */
    private val retryButtonListener = View.OnClickListener {
        Log.i(TAG, "WebFragment retryButton clicked")
        loadUrl()
    }

    private fun isConnectedToNetwork(): Boolean {
        // Returns false when viewInteract, its context or the active network is missing, and
        // onError then reports no network.
        val activeNetworkInfo = (viewInteract?.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Boolean keys that are absent read as false, and a missing URL reads as null.
     */
    private fun readArguments() : Boolean {
        val arguments = viewInteract?.getArguments()
        if (arguments == null) {
            Log.e(TAG, "WebFragment created without Arguments")
            return false
        }

        url = arguments.getString(WebArguments.ARGUMENT_KEY_URL)
        isLocalAsset = arguments.getBoolean(WebArguments.ARGUMENT_KEY_IS_LOCAL)
        useTitleFromWebInToolbar = arguments.getBoolean(WebArguments.ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR)
        openSubPagesExternal = arguments.getBoolean(WebArguments.ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL)
        openBlankTargetExternally = arguments.getBoolean(WebArguments.ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)

        webView = view.findViewById(R.id.gal_web_webView)
        // The clients are attached before any load so that the first page start, finish or error
        // reaches loadCallbacks.
        val webViewClient = createWebClient()
        if (webView != null) {
            webView!!.webViewClient = webViewClient
            val webChromeClient = createWebChromeClient()
            webView!!.settings.setSupportMultipleWindows(webChromeClient.isSupportMultipleWindows)
            webView!!.webChromeClient = webChromeClient
            val webSettings = webView!!.settings
            updateWebSettings(webSettings)

            // A fresh view loads the URL. A recreated one restores the saved history and reloads
            // only if the restored page is WebViewClient.ERROR_PAGE.
            if (savedInstanceState == null) {
                loadUrl()
            } else {
                Log.i(TAG, "RESTORE INSTANCE")
                webView!!.restoreState(savedInstanceState)
                if (WebViewClient.ERROR_PAGE == webView!!.url) {
                    loadUrl()
                }
            }

            // These views are looked up after the first loadUrl, whose UI update could not reach
            // them, so updateUiByState below applies the current state to all of them.
            progressBar = view.findViewById(R.id.gal_web_progressBar)
            errorContainer = view.findViewById(R.id.gal_web_error_container)
            errorTextView = view.findViewById(R.id.gal_web_error_textView)
            retryButton = view.findViewById(R.id.gal_web_retry_button)
            retryButton?.setOnClickListener(retryButtonListener)

            updateUiByState()
        }

        return view
    }

    /**
     * This reads openSubPagesExternal, so the flag is right only after takeView has run.
     */
    protected open fun createWebClient(): WebViewClient {
        val webViewClient = WebViewClient()
        webViewClient.loadCallbacks = loadCallbacks
        webViewClient.isOpenSubPagesExternal = openSubPagesExternal
        return webViewClient
    }

    protected open fun createWebChromeClient(): WebChromeClient {
        return WebChromeClient(webCallbacks, openBlankTargetExternally)
    }

    protected fun updateWebSettings(webSettings: WebSettings) {
        // JavaScript is always on, and utf-8 is set as the default encoding only for local assets.
        webSettings.javaScriptEnabled = true
        if (isLocalAsset) {
            webSettings.defaultTextEncodingName = "utf-8"
        }
    }

    /**
     * Shared by the retry button and the network receiver. With an invalid URL the screen stays in
     * the loading state.
     */
    private fun loadUrl() {
        currentState = LOADING
        updateUiByState()
        if (validUrl) {
            Log.i(TAG, "loadUrl: $url")
            webView?.run {
                loadUrl(this@DefaultWebPresenter.url)
            }
        }
    }

    private fun updateUiByState() {
        progressBar?.visibility = if (currentState == LOADING) View.VISIBLE else View.GONE
        // INVISIBLE keeps the web view's layout space while it is hidden.
        webView?.visibility = if (currentState == LOADED) View.VISIBLE else View.INVISIBLE
        when (currentState) {
            ERROR_NO_NETWORK -> errorTextView?.run {
                setText(R.string.gal_web_error_no_connection)
            }
            ERROR_FAILED_LOADING_PAGE -> errorTextView?.run {
                setText(R.string.gal_web_error_failed_loading_page)
            }
        }
        val isError = isCurrentStateError()
        errorContainer?.visibility = if (isError) View.VISIBLE else View.GONE
    }

    /**
     * Must be paired with pause, because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    override fun resume() {
        viewInteract?.getActivity()?.registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun pause() {
        viewInteract?.getActivity()?.unregisterReceiver(networkStateReceiver)
    }

    /**
     * Drops the clients and the retry listener so the old view stops calling back, and later
     * loadUrl calls skip the now null web view.
     */
    override fun destroyView() {
        webView?.webChromeClient = null
        webView?.webViewClient = null
        retryButton?.setOnClickListener(null)
        webView = null
        retryButton = null
        errorContainer = null
    }

    /**
     * onCreateView restores this state when the view is recreated.
     */
    override fun saveInstanceState(outState: Bundle) {
        webView?.run {
            saveState(outState)
        }
    }

    private val webCallbacks = object : WebChromeClient.WebCallbacks {
        override fun onReceivedTitle(view: WebView, title: String) {
            if (useTitleFromWebInToolbar) {
                viewInteract?.updateTitle(title)
            }
        }
    }

    private val networkStateReceiver = object :
        BroadcastReceiver() {
        // Never reset, so the limit counts automatic reloads over the presenter's whole life, not
        // per failure.
        var retryCount: Int = 0

        override fun onReceive(context: Context, intent: Intent) {
            if (isConnectedToNetwork()) {
                // MAX_AUTO_RETRY_COUNT is shared and read on every broadcast. With the default of
                // 3, a fourth reconnection after three automatic reloads only logs.
                if (retryCount < MAX_AUTO_RETRY_COUNT) {
                    if (isCurrentStateError()
                        && retryLoadingOnNetworkAvailable
                    ) {
                        retryCount++
                        Log.w(
                            TAG,
                            "networkStateReceiver: retry loading failed url / retryCount = $retryCount"
                        )
                        // Cleared before reloading so that further connectivity broadcasts start
                        // nothing until a new offline error.
                        retryLoadingOnNetworkAvailable = false
                        loadUrl()
                    }
                } else {
                    Log.w(
                        TAG,
                        "networkStateReceiver: maximum retry count reached / retryCount = $retryCount"
                    )
                }
            }
        }
    }

    private val loadCallbacks = object : WebViewClient.LoadCallbacks {
        override fun onPageStartLoading() {
            currentState = LOADING
            updateUiByState()
        }

        override fun onPageFinishedLoading() {
            // Only a load in progress becomes LOADED, so a finish that follows an error keeps the
            // error views shown.
            if (currentState == LOADING) {
                currentState = LOADED
                updateUiByState()
            }
        }

        override fun onError() {
            // Connectivity at the time of the error picks the message, and only the offline case
            // arms the automatic retry.
            if (isConnectedToNetwork()) {
                currentState = ERROR_FAILED_LOADING_PAGE
            } else {
                currentState = ERROR_NO_NETWORK
                retryLoadingOnNetworkAvailable = true
            }
            updateUiByState()
        }
    }
}
