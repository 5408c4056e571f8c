/*
 * Hosts the main layout and, on creation, picks the first screen. If the stored-devices source
 * reports an auto-connect entry, the navigation controller opens the dashboard item with an
 * "auto-connect" app link. Otherwise it goes to the first page. Toolbar menu selections are handed
 * to the toolbar controller, whose return value tells the framework whether the item was consumed.
 */
package de.ixvirel.talvavo

import android.os.Bundle
import android.view.MenuItem
import dagger.android.support.DaggerAppCompatActivity
import de.ixvirel.talvavo.domain.model.navigation.NavigationItem
import de.ixvirel.talvavo.navigation.toAppLink
import de.ixvirel.talvavo.navigation.interfaces.NavigationController
import de.ixvirel.talvavo.navigation.interfaces.ToolbarController
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource
import de.ixvirel.talvavo.settings.interfaces.SettingsController
import javax.inject.Inject

class MainActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var toolbarController: ToolbarController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var storedDevicesDataSource: StoredDevicesDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // This runs on every onCreate, including recreation after a configuration change, so the
        // navigation step is repeated each time.
        navigateToNextPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return toolbarController.onMenuAction(item)
    }

    private fun navigateToNextPage() {
        // A null result means no auto-connect preference is stored.
        val devicePref = storedDevicesDataSource.autoConnect()
        if (devicePref == null) {
            navigationController.navigateToFirstPage()
        } else {
            navigationController.open(
                NavigationItem(
                    itemId = R.id.navigation_dashboard,
                    link = "auto-connect".toAppLink()
                )
            )
        }
    }
}
