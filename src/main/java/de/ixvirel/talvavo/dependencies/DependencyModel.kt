/*
 * One prerequisite row: resource ids for title, support text and icon, plus a presence flag.
 */
package de.ixvirel.talvavo.dependencies

import androidx.databinding.ObservableBoolean

data class DependencyModel(
        val title: Int,
        val supportText: Int,
        val drawable: Int
) {
    val dependencyPresent = ObservableBoolean(false)
}
