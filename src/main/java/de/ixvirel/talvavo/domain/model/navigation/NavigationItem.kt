package de.ixvirel.talvavo.domain.model.navigation

import android.os.Bundle

/**
 * Class for all navigation related data model items.
 */
data class NavigationItem(
    val itemId: Int = -1,
    val title: String = "",
    val link: String = "",
    val icon: String = "",
    val arguments: Bundle? = null
)
