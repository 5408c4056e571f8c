package de.ixvirel.talvavo.graph.interfaces

import android.view.View
import androidx.databinding.ObservableBoolean

/**
 * This interface provides methods of a presenter for a graph view.
 */
interface GraphPresenter {

    /**
     * Observable, so bound views update whenever the flag changes.
     */
    val connected: ObservableBoolean

    /**
     * Bound views react to changes just like connected.
     */
    val isLoading: ObservableBoolean

    /**
     * Adds view to presenter.
     */
    fun takeView(view: View)

    /**
     * Called when the view is destroyed.
     */
    fun onViewDestroyed()

    /**
     * Called when the presenter is destroyed.
     */
    fun onDestroy()
}
