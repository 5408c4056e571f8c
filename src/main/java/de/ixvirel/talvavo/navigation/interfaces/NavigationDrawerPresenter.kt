package de.ixvirel.talvavo.navigation.interfaces

/**
 * Bound per activity in NavigationModule, so calls reach that activity's drawer.
 */
interface NavigationDrawerPresenter {

    /**
     * Opens the Navigation Drawer
     */
    fun openDrawer(gravity: Int)

    /**
     * Closes the Navigation Drawer
     */
    fun closeDrawer()

    /**
     * Sets this NavigationDrawer Item in the checked state
     * @param itemId ID of the menu item that will be checked
     */
    fun setSelected(itemId: Int)
}
