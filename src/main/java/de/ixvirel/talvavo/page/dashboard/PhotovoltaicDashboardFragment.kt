/*
 * Shows the photovoltaic dashboard page by binding its layout to an activity-scoped view model and
 * to the missing-dependency presenter. While the fragment is resumed it subscribes to the view
 * model's connection and device-context streams, and it raises a dialog when the device is not
 * connected or when the photovoltaic service is turned off. Pausing or destroying the view
 * disposes those subscriptions and dialogs. The segmented control stores the chosen time range in
 * the settings and swaps in a new chart child fragment. onCreateView must run before
 * mapOfSharedElements, because the lateinit binding is only set there.
 */
package de.ixvirel.talvavo.page.dashboard

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependenciesCallback
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel
import de.ixvirel.talvavo.domain.model.navigation.NavigationItem
import de.ixvirel.talvavo.domain.settings.DashboardParameter
import de.ixvirel.talvavo.navigation.toAppLink
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardFragment
import de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel
import de.ixvirel.talvavo.page.graph.GraphChartView
import de.ixvirel.talvavo.util.reactive.RxDialog
import de.ixvirel.talvavo.widget.ToggleButtonLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR

class PhotovoltaicDashboardFragment : BaseDashboardFragment() {
    /**
     * The view model is scoped to the activity, so fragments of the same activity share it. The
     * lazy block runs once, on first access, and its result is cached even when it is null because
     * no activity was attached.
     */
    private val viewModelHolder by lazy {
            activity?.let {
                ViewModelProviders.of(it, viewModelFactory)
                        .get(PhotovoltaicDashboardViewModel::class.java)
            }
    }

    /**
     * Injected; its missingDependenciesCallback is assigned in onCreateView.
     */
    @Inject
    lateinit var missingDependencyPresenter: MissingDependencyViewModel
    private lateinit var viewDataBinding: ViewDataBinding
    private val compositeDisposable = CompositeDisposable()
    override var menuResource = R.menu.menu_dashboard_photovoltaic

    /**
     * Holds the service-not-available dialog. A non-null value means the dialog is open, and
     * onServiceNotAvailable relies on that to avoid showing a second one.
     */
    private var serviceDisabledDisposable: Disposable? = null
    private var segmentedControl: ToggleButtonLayout? = null
    private var missingConnectionDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_photovoltaic, container, false)
        // generated data binding variable ids of the layout
        viewDataBinding.setVariable(BR.model, getViewModel())
        // Lets LiveData-backed expressions in the layout follow this fragment's lifecycle.
        viewDataBinding.lifecycleOwner = this
        // Dependency resolution needs an activity, so the request is skipped silently when the
        // fragment is detached.
        missingDependencyPresenter.missingDependenciesCallback = object : MissingDependenciesCallback {
            override fun tryToResolveDependencies() {
                val activity = activity
                if (activity != null) {
                    missingDependencyPresenter.tryToSolveBluetoothDependencies(activity)
                }
            }
        }
        viewDataBinding.setVariable(BR.missingDependencyViewModel, missingDependencyPresenter)

        // The toggle is looked up null-safely. The listener destructures the selected item and
        // passes only its first component, the item id, on.
        segmentedControl = viewDataBinding.root.findViewById<ToggleButtonLayout>(R.id.toggleButtonView)?.apply {
            setNavigationItemSelectedListener { (itemId) -> onNavigationItemClicked(itemId) }
        }
        // Unlike the toggle, this button is assumed to be present in the layout.
        viewDataBinding.root.findViewById<View>(R.id.dashboardToggleButton).setOnClickListener { navigateToNextPage() }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel()?.onViewCreated(view)
        val dashboardParameter = settingsController.dashboardParameter
        // Restores the range last stored in the settings by selecting the item whose id matches
        // the saved mode.
        segmentedControl?.setSelected(dashboardParameter.mode.itemId, true)
    }

    override fun onResume() {
        super.onResume()
        // Subscribing here and clearing in onPause means these streams only act while the page is
        // resumed. Without a view model an empty Disposable is used, so addAll never receives
        // null.
        val deviceConnectedDisposable = getViewModel()?.connected
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    // Comparing with false also handles a nullable value. The error appears only
                    // when every dependency is present, leaving missing dependencies to the
                    // presenter bound in the layout.
                    if (it == false && missingDependencyPresenter.allDependenciesArePresent.get()) {
                        missingConnectionDisposable = showNotConnectedError()
                    }
                } ?: Disposables.empty()
        val deviceDisposable = getViewModel()?.deviceContext
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    info("device context update: $it")
                    val photovoltaicEnabled = it.photovoltaicService.enabled
                    // For example, a CONNECTED device whose photovoltaic service is disabled shows
                    // the dialog. A disconnected device, or an enabled service, dismisses any open
                    // dialog instead.
                    val managementEnabled = it.connectionState == Device.ConnectionState.CONNECTED
                    if (managementEnabled && !photovoltaicEnabled) {
                        onServiceNotAvailable()
                    } else {
                        serviceDisabledDisposable?.dispose()
                        serviceDisabledDisposable = null
                    }
                } ?: Disposables.empty()
        compositeDisposable.addAll(deviceConnectedDisposable, deviceDisposable)
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes the current subscriptions but leaves the container usable for the next
        // onResume.
        compositeDisposable.clear()
        serviceDisabledDisposable?.dispose()
        serviceDisabledDisposable = null
        missingConnectionDisposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getViewModel()?.onViewDestroyed()
        compositeDisposable.clear()
        serviceDisabledDisposable?.dispose()
        missingConnectionDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel()?.onDestroy()
    }

    /**
     * Maps the two dashboard icons and the toggle to their transition names for a shared-element
     * transition.
     */
    override fun mapOfSharedElements(): ArrayMap<View, String> {
        val sharedElements = ArrayMap<View, String>()
        val imageView: ImageView = viewDataBinding.root.findViewById(R.id.batteryDashboardIcon)
        sharedElements.put(imageView, imageView.transitionName)
        val sharedImageView: ImageView = viewDataBinding.root.findViewById(R.id.photovoltaicDashboardIcon)
        sharedElements.put(sharedImageView, sharedImageView.transitionName)
        sharedElements.put(segmentedControl, segmentedControl?.transitionName)
        return sharedElements
    }

    private fun navigateToNextPage() {
            // Opens the battery dashboard under the same dashboard navigation item.
            navigationController.open(NavigationItem(itemId = R.id.navigation_dashboard, link = "dashboard-battery".toAppLink()))
    }

    private fun replaceChildFragment() {
        // Each call replaces the previous chart with a fresh GraphChartView.
        childFragmentManager.beginTransaction().let { fragmentTransaction ->
            fragmentTransaction.replace(R.id.history_fragment_container, GraphChartView())
            fragmentTransaction.commit()
        }
    }

    private fun onNavigationItemClicked(itemId: Int) {
        val dashboardParameter = settingsController.dashboardParameter
        // Keeps the other parameter fields, sets the type to photovoltaic state and maps the item
        // id to a mode. For example, navigation_graph_of_week becomes SEVEN_DAYS, and an
        // unrecognized id throws before the settings change. The settings are written before the
        // chart is swapped.
        settingsController.dashboardParameter = dashboardParameter.copy(DashboardParameter.Type.TYPE_PHOTOVOLTAIC_STATE, when (itemId) {
            R.id.navigation_graph_of_day -> DashboardParameter.Mode.ONE_DAY
            R.id.navigation_graph_of_week -> DashboardParameter.Mode.SEVEN_DAYS
            R.id.navigation_graph_of_month -> DashboardParameter.Mode.THIRTY_DAYS
            else -> throw IllegalArgumentException("Unknown itemId=[$itemId]")
        })
        replaceChildFragment()
    }

    private fun onServiceNotAvailable() {
        // The null check allows at most one open dialog. Without a context or feature name, the
        // method returns without showing anything.
        if (serviceDisabledDisposable == null) {
            val context = context ?: return
            val feature = context.getString(R.string.bluetooth_le_service_photovoltaic_state) ?: return
            // The returned Disposable is stored so that onPause, onDestroyView or a re-enabled
            // service can dispose it.
            serviceDisabledDisposable = RxDialog.Builder(context)
                    .withMessage(R.string.bluetooth_le_error_message_service_not_available, feature)
                    .withPositiveButton(R.string.notification_action_ok)
                    .show() {}
        }
    }

    private fun getViewModel(): PhotovoltaicDashboardViewModel? {
        return viewModelHolder
    }
}
