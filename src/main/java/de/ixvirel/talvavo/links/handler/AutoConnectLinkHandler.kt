/*
 * Handles auto-connect links by building an AutoConnectFragment that carries the link's argument
 * bundle. The inherited FragmentLinkHandler logic shows it through the activity's support fragment
 * manager.
 */
package de.ixvirel.talvavo.links.handler

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.ralnelin.applinks.AppLink
import de.ixvirel.talvavo.links.core.FragmentLinkHandler
import de.ixvirel.talvavo.links.core.TransactionOptions
import de.ixvirel.talvavo.page.launch.AutoConnectFragment
import javax.inject.Inject

class AutoConnectLinkHandler @Inject constructor(activity: AppCompatActivity) : FragmentLinkHandler(activity.supportFragmentManager, LINK_TYPE) {

    override fun createFragment(appLink: AppLink, arguments: Bundle): Fragment {
        return AutoConnectFragment().withArguments(arguments)
    }

    override fun createTransactionOptions(appLink: AppLink): TransactionOptions {
        // Every auto-connect link gets the same options, set with setRootPage. The link itself is
        // not read.
        return TransactionOptions().setRootPage()
    }

    companion object {
        const val LINK_TYPE = "auto-connect"
    }
}
