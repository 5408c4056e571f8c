/*
 * Maps view-graph-chart links to GraphChartActivity by passing the activity, the link type and the
 * target class to ActivityForResultOpenLinkHandler.
 */
package de.ixvirel.talvavo.links.handler

import androidx.appcompat.app.AppCompatActivity
import de.ixvirel.talvavo.links.core.ActivityForResultOpenLinkHandler
import de.ixvirel.talvavo.page.graph.GraphChartActivity
import javax.inject.Inject

class ViewGraphChartLinkHandler @Inject constructor(activity: AppCompatActivity) : ActivityForResultOpenLinkHandler(activity, LINK_TYPE, GraphChartActivity::class.java) {

    /**
     * The RESULT_CODE given to the base handler is LAUNCH_CODE, which is 423.
     */
    override val RESULT_CODE: Int = LAUNCH_CODE

    companion object {
        const val LAUNCH_CODE = 423

        const val LINK_TYPE = "view-graph-chart"
    }
}
