/*
 * Walks the navigation drawer: the toolbar's home button opens it, and each item opens its page in
 * the content container and becomes the checked item. A nested open helper does one round of
 * click, wait for the drawer, tap and wait for the page. The last steps show that the dashboard
 * item opens whichever kind of dashboard was shown last.
 */
package de.ixvirel.talvavo.navigation

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.internal.WebFragment
import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment
import de.ixvirel.talvavo.page.dashboard.PhotovoltaicDashboardFragment
import de.ixvirel.talvavo.page.devices.DevicesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @After
    fun closeApp() = PhoneHost.close()

    @Test
    fun homeButtonOpensTheDrawerAndEachItemOpensItsPageShownChecked() {
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val checked = { activity.findViewById<NavigationView>(R.id.navigationView).checkedItem?.title }
        // The start page is ready once "Charger" is visible, and Devices is checked from the
        // start.
        assertTrue(PhoneHost.runUntil { "Charger" in PhoneHost.visibleTexts(activity) })
        assertEquals("Devices", checked())

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The drawer toggle is taken to be the toolbar's first ImageButton child.
        val homeButton = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        fun open(item: String, page: KClass<*>) {
            homeButton.performClick()
            // the drawer slides in frame by frame; computeScroll is what each frame calls
            assertTrue(PhoneHost.runUntil(3000) { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) })
            PhoneHost.tapText(activity, item)

            // The item's title is the failure message, so a wrong page names the item that opened
            // it.
            assertTrue(item, PhoneHost.runUntil { page.isInstance(activity.supportFragmentManager.findFragmentById(R.id.content)) })
            // The tapped item is now the checked one.
            assertEquals(item, checked())
        }
        open("Imprint", WebFragment::class)
        // Both web pages share one fragment class, so only the checked item tells them apart.
        open("Data privacy", WebFragment::class)
        open("Devices", DevicesFragment::class)
        open("Dashboard", BatteryDashboardFragment::class)

        // the dashboard item opens the kind of dashboard shown last
        activity.findViewById<View>(R.id.dashboardToggleButton).performClick()
        // The toggle switches the dashboard in place, without going through the drawer.
        assertTrue(PhoneHost.runUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is PhotovoltaicDashboardFragment })
        open("Devices", DevicesFragment::class)
        open("Dashboard", PhotovoltaicDashboardFragment::class)
    }
}
