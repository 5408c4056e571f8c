/*
 * Turns navigation requests into app-link strings for LinkController and publishes the chosen
 * NavigationItem so the drawer can mark it checked. Drawer menu ids arrive through
 * openNavigationItem, whose Boolean result tells the caller whether the id was handled. For the
 * dashboard entry, the stored dashboard setting picks one of two links. navigateToFirstPage and
 * open(item) publish first and open second; openNavigationItem and open(link, arguments) publish
 * nothing.
 */
package de.ixvirel.talvavo.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.ralnelin.android.logger.info
import de.ralnelin.applinks.LinkController
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.domain.model.navigation.NavigationItem
import de.ixvirel.talvavo.domain.settings.DashboardParameter
import de.ixvirel.talvavo.navigation.interfaces.NavigationController
import de.ixvirel.talvavo.settings.interfaces.SettingsController
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class DefaultNavigationController @Inject constructor(
    private val activity: AppCompatActivity,
    private val linkController: LinkController,
    val settingsController : SettingsController
) : NavigationController {

    /**
     * A BehaviorSubject replays the latest selection, so one published while nothing is subscribed
     * (from MainActivity.onCreate) still reaches the drawer.
     */
    override var navigationItemPublisher: BehaviorSubject<NavigationItem> = BehaviorSubject.create()

    /**
     * Returns true for the four known drawer ids and false, opening nothing, for any other. Links
     * are built with toAppLink, so navigation_connection opens "bluetooth-devices:".
     */
    override fun openNavigationItem(itemId: Int): Boolean {
        when (itemId) {
            R.id.navigation_dashboard -> {
                doOpenDashboard()
            }
            R.id.navigation_connection -> {
                linkController.open("bluetooth-devices".toAppLink())
            }
            R.id.navigation_data_privacy -> {
                linkController.open("data-privacy".toAppLink())
            }
            R.id.navigation_imprint -> {
                linkController.open("imprint".toAppLink())
            }
            else -> return false
        }

        return true
    }

    private fun doOpenDashboard() {
        val dashboardParameter = settingsController.dashboardParameter
        // TYPE_BATTERY_STATE and every type other than photovoltaic both open
        // "dashboard-battery:", making battery the default dashboard.
        when (dashboardParameter.type) {
            DashboardParameter.Type.TYPE_BATTERY_STATE -> {
                linkController.open("dashboard-battery".toAppLink())
            }
            DashboardParameter.Type.TYPE_PHOTOVOLTAIC_STATE -> {
                linkController.open("dashboard-photovoltaic".toAppLink())
            }
            else -> {// Fall back to the battery dashboard
                linkController.open("dashboard-battery".toAppLink())
            }
        }
    }

    override fun navigateToFirstPage(arguments: Bundle?) {
        info("navigateToFirstPage")

        // Marks the connection entry before opening its link, so a drawer that subscribes later
        // still sees it through the replay. The arguments, possibly null, go to the
        // bluetooth-devices link unchanged.
        navigationItemPublisher.onNext(
            NavigationItem(
                R.id.navigation_connection
            )
        )

        linkController.open(
            "bluetooth-devices".toAppLink(),
            arguments
        )
    }

    override fun open(item: NavigationItem) {
        info("open: [$item]")
        navigationItemPublisher.onNext(item)
        // The drawer highlight comes from item.itemId while the page comes from item.link, so the
        // two must describe the same page.
        linkController.open(item.link, item.arguments)
    }

    /**
     * Publishes nothing, so the drawer keeps whatever item was last published.
     */
    override fun open(link: String, arguments: Bundle?) {
        linkController.open(link, arguments)
    }

}
