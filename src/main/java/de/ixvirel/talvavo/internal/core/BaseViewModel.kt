package de.ixvirel.talvavo.internal.core

import android.view.View

import androidx.lifecycle.ViewModel

/**
 * Every hook is an empty no-op, so subclasses override only the ones they need.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * is called of the view is recreated (initial, during rotation)
     */
    open fun onViewCreated(view: View) {

    }

    /**
     * is called if the view is destroyed. This does not call if the fragment is hidden in the backstack!
     */
    open fun onViewDestroyed() {

    }

    /**
     * Only called if the viewmodel is destroyed
     */
    open fun onDestroy() {

    }
}
