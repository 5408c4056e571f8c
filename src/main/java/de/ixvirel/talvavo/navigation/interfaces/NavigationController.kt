package de.ixvirel.talvavo.navigation.interfaces

import android.os.Bundle

import de.ixvirel.talvavo.domain.model.navigation.NavigationItem

import io.reactivex.subjects.PublishSubject

interface NavigationController {

    /**
     * A PublishSubject emits only items sent after subscription, so subscribers must attach before
     * navigation happens.
     */
    var navigationItemPublisher: PublishSubject<NavigationItem>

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
