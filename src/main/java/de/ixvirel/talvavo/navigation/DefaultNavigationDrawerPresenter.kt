/*
 * Keeps a drawer's checked entry in step with NavigationController and forwards drawer taps back
 * to it, driven by the activity lifecycle it observes from construction on. Views are looked up on
 * create. The publisher subscription and tap listener exist only between resume and pause, and the
 * observer removes itself on destroy. Because the publisher replays its latest item, each resume
 * re-checks the current entry at once.
 */
package de.ixvirel.talvavo.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.navigation.NavigationView
import de.ixvirel.talvavo.navigation.interfaces.NavigationController
import de.ixvirel.talvavo.navigation.interfaces.NavigationDrawerPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import talvavo.ixvirel.de.ixvirel_talvavo_android.R

class DefaultNavigationDrawerPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    var navigationController: NavigationController
) : NavigationDrawerPresenter,
    LifecycleObserver {

    /**
     * Nullable because the views are found only on ON_CREATE and may be missing from the layout.
     * Every use goes through ?., so a missing view turns calls into no-ops.
     */
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    private var disposable: Disposable? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        drawerLayout = activity.findViewById(R.id.drawer_layout)
        navigationView = activity.findViewById(R.id.navigationView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

        // observeOn runs setCheckedItem on the main thread even when an item is published from
        // another thread. The empty onError consumes any error.
        disposable = navigationController.navigationItemPublisher
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onNext = { navigationItem ->
                    setSelected(navigationItem.itemId)
                }
            )

        // The entry is checked and the drawer closed before navigating. The lambda's value is
        // openNavigationItem's result, which tells NavigationView whether the tap was handled
        // (false for unknown ids).
        navigationView?.setNavigationItemSelectedListener { menuItem ->
            menuItem.isChecked = true
            drawerLayout?.closeDrawers()
            navigationController.openNavigationItem(menuItem.itemId)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pairs with onResume, so repeated pause and resume cycles never stack subscriptions or
        // react to taps while paused.
        disposable?.dispose()
        disposable = null
        navigationView?.setNavigationItemSelectedListener(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity.lifecycle.removeObserver(this)
    }

    override fun openDrawer(gravity: Int) {
        drawerLayout?.openDrawer(gravity)
    }

    override fun closeDrawer() {
        drawerLayout?.closeDrawers()
    }

    override fun setSelected(itemId: Int) {
        navigationView?.setCheckedItem(itemId)
    }
}
