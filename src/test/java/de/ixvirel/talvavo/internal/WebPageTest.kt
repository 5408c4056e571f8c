/*
 * Opens the data-privacy and imprint pages from the navigation drawer and checks the web page
 * fragment's load, error and retry behaviour. A second test checks that a link no app can open and
 * a window request without a link leave the app running. Load events are driven by calling the
 * shadowed WebView's client callbacks directly.
 */
package de.ixvirel.talvavo.internal

import android.os.Message
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.navigation.NavigationView
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @After
    fun closeApp() = PhoneHost.close()

    @Test
    fun dataPrivacyAndImprintLoadTheirPageAndRetryAfterALoadError() {
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()
        // Each menu item has to load its own fixed page address.
        for ((item, url) in listOf(R.id.navigation_data_privacy to "https://app-vendor.example/_app/Datenschutz.html",
                R.id.navigation_imprint to "https://app-vendor.example/_app/Impressum.html")) {
            activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
            // Looked up anew on each call, because the fragment in the content container changes
            // with each navigation.
            val page = { (activity.supportFragmentManager.findFragmentById(R.id.content) as? WebFragment)?.view }
            // Waits until the WebView from the webview library's layout has loaded the expected
            // address.
            assertTrue(PhoneHost.runUntil { page()?.findViewById<WebView>(de.ralnelin.webview.R.id.gal_web_webView)
                    ?.let { shadowOf(it).lastLoadedUrl } == url })
            val webView = page()!!.findViewById<WebView>(de.ralnelin.webview.R.id.gal_web_webView)
            val progressBar = page()!!.findViewById<View>(de.ralnelin.webview.R.id.gal_web_progressBar)
            // The progress bar shows while the page loads.
            assertTrue(progressBar.isShown)

            // A host lookup error replaces the progress bar with an error text and a Retry button.
            shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "", url)
            assertTrue(PhoneHost.visibleTexts(activity).containsAll(listOf("The page could not be loaded.", "Retry")))
            assertFalse(progressBar.isShown)

            PhoneHost.tapText(activity, "Retry")
            // Retry loads the same address again and brings the progress bar back.
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            assertTrue(progressBar.isShown)
            assertFalse("Retry" in PhoneHost.visibleTexts(activity))
            // Once the load finishes, the WebView itself is shown.
            shadowOf(webView).webViewClient.onPageFinished(webView, url)
            assertTrue(webView.isShown)
        }
    }

    @Test
    fun linkNoAppOpensAndWindowRequestWithoutLinkLeaveTheAppRunning() {
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.navigation_imprint, 0)
        val page = { (activity.supportFragmentManager.findFragmentById(R.id.content) as? WebFragment)?.view }
        assertTrue(PhoneHost.runUntil { page() != null })
        val webView = page()!!.findViewById<WebView>(de.ralnelin.webview.R.id.gal_web_webView)
        // Makes Robolectric check started intents against installed activities, so starting one
        // for a link no app handles fails as it would on a device.
        shadowOf(activity.application).checkActivities(true)

        // The client takes over a link with an unknown scheme, returning true so the WebView does
        // not load it, and the app keeps running.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "nonesuch:page"))
        // A window request whose message carries no link is refused with false.
        assertFalse(shadowOf(webView).webChromeClient.onCreateWindow(webView, false, true, Message()))
    }
}
