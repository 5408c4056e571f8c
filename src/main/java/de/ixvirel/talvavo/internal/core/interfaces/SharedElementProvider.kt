package de.ixvirel.talvavo.internal.core.interfaces

import android.util.ArrayMap
import android.view.View

/**
 * The interface provides a map of shared elements being on the current page.
 */
interface SharedElementProvider {

    /**
     * Keyed by view, so each view carries exactly one name.
     */
    fun mapOfSharedElements(): ArrayMap<View, String>

}
