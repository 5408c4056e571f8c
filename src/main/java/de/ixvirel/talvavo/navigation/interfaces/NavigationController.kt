package de.ixvirel.talvavo.navigation.interfaces

import android.os.Bundle

import de.ixvirel.talvavo.domain.model.navigation.NavigationItem

import io.reactivex.subjects.BehaviorSubject

interface NavigationController {

    /**
     * A BehaviorSubject replays the latest item, so a subscriber attaching after navigation (the
     * drawer, on resume) still sees it.
     */
    var navigationItemPublisher: BehaviorSubject<NavigationItem>

    /**
     * Navigate to the first NavigationItem
     */
    fun navigateToFirstPage(arguments: Bundle? = null)

    /**
     * Used for navigating to the NavigationItem based on the items ID
     */
    fun openNavigationItem(itemId: Int) : Boolean

    /**
     * Used for navigating to the NavigationItem based on its target
     */
    fun open(link: String, arguments: Bundle? = null)

    /**
     * Used for direct access to any navigation item
     */
    fun open(item: NavigationItem)
}
