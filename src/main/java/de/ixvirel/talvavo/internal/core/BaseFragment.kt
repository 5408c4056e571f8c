/*
 * Base for injected fragments that receive a ViewModel factory and a navigation controller from
 * Dagger, with an optional options menu. A subclass sets menuResource, and onAttach turns the menu
 * on only when that value is nonzero. The value must therefore be set before attach. closeKeyboard
 * hides the soft keyboard for a given view's window.
 */
package de.ixvirel.talvavo.internal.core

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider

import dagger.android.support.DaggerFragment

import de.ixvirel.talvavo.navigation.interfaces.NavigationController

import javax.inject.Inject

abstract class BaseFragment : DaggerFragment() {
    @Inject
    protected lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    protected lateinit var navigationController : NavigationController

    open var pageTitleResource: Int = 0
    open var menuResource: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With menuResource at 0 the menu stays off, so onCreateOptionsMenu is not called to
        // inflate an invalid resource.
        setHasOptionsMenu(menuResource != 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuResource, menu)
    }

    protected fun closeKeyboard(v: View?) {
        // A null view does nothing; otherwise the keyboard is hidden for the window that the
        // view's token identifies.
        v?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
