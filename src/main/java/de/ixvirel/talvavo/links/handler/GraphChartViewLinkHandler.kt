/*
 * Handles graph-chart links by creating a GraphChartView fragment with the link's argument bundle
 * and setRootPage transaction options. The inherited FragmentLinkHandler code performs the
 * transaction on the activity's support fragment manager.
 */
package de.ixvirel.talvavo.links.handler

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.ralnelin.applinks.AppLink
import de.ixvirel.talvavo.links.core.FragmentLinkHandler
import de.ixvirel.talvavo.links.core.TransactionOptions
import de.ixvirel.talvavo.page.graph.GraphChartView
import javax.inject.Inject

class GraphChartViewLinkHandler @Inject constructor(activity: AppCompatActivity) : FragmentLinkHandler(activity.supportFragmentManager, LINK_TYPE) {

    override fun createFragment(appLink: AppLink, arguments: Bundle): Fragment {
        return GraphChartView().withArguments(arguments)
    }

    override fun createTransactionOptions(appLink: AppLink): TransactionOptions {
        // The link is not inspected, so every graph-chart link yields identical options.
        return TransactionOptions().setRootPage()
    }

    companion object {
        const val LINK_TYPE = "graph-chart"
    }
}
