/*
 * Fragment that hands both building its view and its lifecycle events to a DefaultWebPresenter
 * created for each instance. onCreate registers the fragment with the presenter before
 * onCreateView asks the presenter for the view. Each later callback is passed on after the
 * superclass call.
 */
package de.ixvirel.talvavo.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.android.support.DaggerFragment

import de.ralnelin.webview.DefaultWebPresenter
import de.ralnelin.webview.ViewInteract
import de.ralnelin.webview.WebPresenter

class WebFragment : DaggerFragment(), ViewInteract {
    private val presenter : WebPresenter = DefaultWebPresenter()

    /**
     * Lets the presenter reach this fragment through the ViewInteract interface.
     */
    override fun getFragment(): Fragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here ensures the presenter already has its view before onCreateView asks it
        // to inflate.
        presenter.takeView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return presenter.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }
}
