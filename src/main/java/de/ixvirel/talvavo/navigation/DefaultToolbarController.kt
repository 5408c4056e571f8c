/*
 * Installs the layout's toolbar as the support action bar when the activity has none, and makes
 * the home button open the drawer through NavigationDrawerPresenter. It observes the activity
 * lifecycle from construction and detaches on destroy, or right after create when no toolbar view
 * exists.
 */
package de.ixvirel.talvavo.navigation

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import de.ixvirel.talvavo.navigation.interfaces.NavigationDrawerPresenter
import de.ixvirel.talvavo.navigation.interfaces.ToolbarController
import javax.inject.Inject
import talvavo.ixvirel.de.ixvirel_talvavo_android.R

class DefaultToolbarController @Inject constructor(
    private val activity: AppCompatActivity,
    private val navigationDrawerPresenter: NavigationDrawerPresenter
) : ToolbarController, LifecycleObserver {

    private var toolbarView: Toolbar? = null
    private var fragmentManger: FragmentManager? = null
    private var actionBar: ActionBar? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        toolbarView = activity.findViewById<Toolbar>(R.id.toolbar)
        fragmentManger = activity.supportFragmentManager
        actionBar = activity.supportActionBar

        // An existing action bar is kept; otherwise the toolbar is installed, and with no toolbar
        // view supportActionBar may stay null.
        if (actionBar == null) {
            activity.setSupportActionBar(toolbarView)
            actionBar = activity.supportActionBar
        }

        // Without a toolbar there is nothing left to manage, so the observer drops out at once and
        // never receives ON_DESTROY.
        if (toolbarView == null) {
            activity.lifecycle.removeObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity.lifecycle.removeObserver(this)
    }
    /**
     * Returns true only for android.R.id.home, after opening the drawer from the start edge.
     * Returning false lets the caller handle every other menu item.
     */
    override fun onMenuAction(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                navigationDrawerPresenter.openDrawer(GravityCompat.START)
                true
            }
            else -> false
        }

}
