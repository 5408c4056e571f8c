/*
 * Holds an Int title and an observable progress flag, false by default.
 */
package de.ixvirel.talvavo.page.devices

import androidx.databinding.ObservableBoolean

data class Section(val title: Int = 0, var shouldShowProgress: ObservableBoolean = ObservableBoolean(false))
