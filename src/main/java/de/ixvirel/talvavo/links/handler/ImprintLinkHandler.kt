/*
 * Answers imprint links with a WebFragment that loads a fixed imprint page. It is displayed
 * through the activity's support fragment manager with setRootPage options.
 */
package de.ixvirel.talvavo.links.handler

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.ralnelin.applinks.AppLink
import de.ralnelin.webview.WebArgumentsBuilder
import de.ixvirel.talvavo.internal.WebFragment
import de.ixvirel.talvavo.links.core.FragmentLinkHandler
import de.ixvirel.talvavo.links.core.TransactionOptions
import javax.inject.Inject

class ImprintLinkHandler @Inject constructor(val context: Context, activity: AppCompatActivity) : FragmentLinkHandler(activity.supportFragmentManager, LINK_TYPE) {

    /**
     * The address loaded for every imprint link; nothing in this class reassigns it.
     */
    private var fileName: String = "https://app-vendor.example/_app/Impressum.html"

    override fun createFragment(appLink: AppLink, arguments: Bundle): Fragment {
        // Arguments carried by the link are dropped; the fragment receives only the web arguments
        // built from fileName.
        return WebFragment().apply { setArguments(WebArgumentsBuilder().url(fileName).build()) }
    }

    override fun createTransactionOptions(appLink: AppLink): TransactionOptions {
        return TransactionOptions().setRootPage()
    }

    companion object {
        const val LINK_TYPE = "imprint"
    }
}
