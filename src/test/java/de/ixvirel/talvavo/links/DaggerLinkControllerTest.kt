/*
 * Opens app links through the activity's navigation controller and checks where each one lands:
 * two replace the fragment in the content container, and one starts another activity.
 */
package de.ixvirel.talvavo.links

import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.internal.WebFragment
import de.ixvirel.talvavo.navigation.toAppLink
import de.ixvirel.talvavo.page.graph.GraphChartActivity
import de.ixvirel.talvavo.page.graph.GraphChartView
import de.ralnelin.webview.WebArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Links opened in the running app go through the activity's DaggerLinkController to the page of their type.
 */
@RunWith(RobolectricTestRunner::class)
class DaggerLinkControllerTest {

    @After
    fun closeApp() = PhoneHost.close()

    @Test
    fun linkOpensThePageOfItsType() {
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()
        // Whatever fragment currently fills the content container.
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.content)

        activity.navigationController.open("imprint".toAppLink())
        // Gives the fragment transaction time to run before the check.
        PhoneHost.run(200)
        // The fragment's description is the failure message, so a wrong page is named in the
        // failure.
        assertTrue(shown().toString(), shown() is WebFragment)
        // The imprint page is a WebFragment whose arguments carry its page address under the
        // webview library's key.
        assertEquals("https://app-vendor.example/_app/Impressum.html", shown()!!.requireArguments().getString(WebArguments.ARGUMENT_KEY_URL))

        activity.navigationController.open("graph-chart".toAppLink())
        PhoneHost.run(200)
        assertTrue(shown().toString(), shown() is GraphChartView)

        activity.navigationController.open("view-graph-chart".toAppLink())
        // This link starts GraphChartActivity instead of swapping a fragment, so it is checked as
        // the next started intent, with no run needed first.
        assertEquals(GraphChartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
