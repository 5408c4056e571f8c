package de.ixvirel.talvavo.navigation.interfaces

import android.view.MenuItem

/**
 * Bound per activity in NavigationModule, alongside the navigation controller.
 */
interface ToolbarController {

    /**
     * Does the proper navigation action when a menu item is selected
     * @param item The selected item
     */
    fun onMenuAction(item: MenuItem) : Boolean
}
