/*
 * Shows the battery dashboard: it inflates a data-bound layout, binds an activity-scoped view
 * model and the missing-dependency presenter to it, and wires the segmented control so that
 * picking a graph range stores it in settings and swaps in a new chart child fragment. While
 * resumed, it subscribes to the view model's connection and device-context streams on the io
 * scheduler and handles them on the main thread. A not-connected error is raised when the device
 * is disconnected and all dependencies are present, and a dialog appears when the battery service
 * is disabled on a connected device. Subscriptions and dialogs are disposed on pause and on view
 * destruction, and the view model hears of view creation, view destruction and fragment
 * destruction.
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
import de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel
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

class BatteryDashboardFragment : BaseDashboardFragment() {

    @Inject
    lateinit var missingDependencyPresenter: MissingDependencyViewModel

    /**
     * Scoped to the hosting activity so it is shared with other fragments there; lazy caches even
     * a null result, so first access before attachment leaves it null for the fragment's lifetime.
     */
    private val viewModel: BatteryDashboardViewModel? by lazy {
        activity
            ?.let { ViewModelProviders.of(it, viewModelFactory) }
            ?.get(BatteryDashboardViewModel::class.java)
    }
    private lateinit var viewDataBinding: ViewDataBinding
    private val compositeDisposable = CompositeDisposable()
    private var segmentedControl: ToggleButtonLayout? = null
    private var missingConnectionDisposable: Disposable? = null
    private var serviceDisabledDisposable: Disposable? = null

    override var menuResource: Int = R.menu.menu_dashboard_battery

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_battery, container, false)
        viewDataBinding.setVariable(BR.model, viewModel)
        viewDataBinding.setLifecycleOwner(this)
        // The presenter calls back here to try to resolve Bluetooth dependencies, which does
        // nothing while the fragment has no activity.
        missingDependencyPresenter.missingDependenciesCallback = object : MissingDependenciesCallback {
            override fun tryToResolveDependencies() {
                activity?.let {
                    missingDependencyPresenter.tryToSolveBluetoothDependencies(it)
                }
            }
        }

        viewDataBinding.setVariable(BR.missingDependencyViewModel, missingDependencyPresenter)

        // Looked up as nullable so a layout without the toggle leaves segmentedControl null; the
        // selected item's first component is its id.
        segmentedControl = viewDataBinding.root
            .findViewById<ToggleButtonLayout?>(R.id.toggleButtonView)
            ?.also { segmentedControl ->
                segmentedControl.setNavigationItemSelectedListener { (itemId) -> onNavigationItemClicked(itemId) }
            }

        viewDataBinding.root
            .findViewById<View>(R.id.dashboardToggleButton)
            .setOnClickListener { navigateToNextPage() }

        return viewDataBinding.root
    }

    private fun navigateToNextPage() {
        // Opens the photovoltaic dashboard through an app link under the dashboard navigation id.
        navigationController.open(
            NavigationItem(
                itemId = R.id.navigation_dashboard,
                link = "dashboard-photovoltaic".toAppLink()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel?.onViewCreated(view)

        val dashboardParameter = settingsController.dashboardParameter
        // Restores the range last stored by onNavigationItemClicked.
        segmentedControl?.setSelected(dashboardParameter.mode.itemId, true)
    }

    override fun onResume() {
        super.onResume()

        // Each stream falls back to Disposables.empty() when the view model is null, so addAll
        // never receives null.
        compositeDisposable.addAll(
            viewModel?.connected
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { connected ->
                    if (connected == false && missingDependencyPresenter.allDependenciesArePresent.get()) {
                        missingConnectionDisposable = showNotConnectedError()
                    }
                } ?: Disposables.empty(),
            viewModel?.deviceContext
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { deviceContext ->
                    info("device context update: $deviceContext")
                    val connected = deviceContext.connectionState == Device.ConnectionState.CONNECTED
                    val enabled = deviceContext.batteryService.enabled
                    // A dialog is raised only for a connected device whose battery service is off;
                    // any other state dismisses an open dialog and resets the reference so the
                    // next occurrence can show again.
                    if (connected && !enabled) {
                        onServiceNotAvailable()
                    } else {
                        serviceDisabledDisposable?.dispose()
                        serviceDisabledDisposable = null
                    }
                } ?: Disposables.empty()
        )
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the current subscriptions but keeps the composite usable for the next
        // onResume.
        compositeDisposable.clear()
        serviceDisabledDisposable?.dispose()
        serviceDisabledDisposable = null
        missingConnectionDisposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.onViewDestroyed()
        compositeDisposable.clear()
        serviceDisabledDisposable?.dispose()
        missingConnectionDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.onDestroy()
    }

    /**
     * Supplies the views and transition names used as shared elements when transitioning.
     */
    override fun mapOfSharedElements(): ArrayMap<View, String> {
        val map = ArrayMap<View, String>()

        // SharedElements
        val activeView = viewDataBinding.root
            .findViewById<ImageView>(R.id.batteryDashboardIcon)
        map[activeView] = activeView.transitionName
        val inactiveView = viewDataBinding.root
            .findViewById<ImageView>(R.id.photovoltaicDashboardIcon)
        map[inactiveView] = inactiveView.transitionName

        // The cast lets a null segmented control be stored under a null key with a null name
        // instead of being skipped.
        @Suppress("UNCHECKED_CAST")
        segmentedControl.also { (map as MutableMap<View?, String?>)[it] = it?.transitionName }
        return map
    }

    /**
     * Each call commits a fresh chart fragment into the history container.
     */
    private fun replaceChildFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.history_fragment_container, GraphChartView())
            .commit()
    }

    private fun onNavigationItemClicked(itemId: Int) {
        val dashboardParameter = settingsController.dashboardParameter
        // For example, navigation_graph_of_week maps to SEVEN_DAYS; any id outside the three
        // ranges throws.
        val mode: DashboardParameter.Mode = when (itemId) {
            R.id.navigation_graph_of_day -> DashboardParameter.Mode.ONE_DAY
            R.id.navigation_graph_of_week -> DashboardParameter.Mode.SEVEN_DAYS
            R.id.navigation_graph_of_month -> DashboardParameter.Mode.THIRTY_DAYS
            else -> throw IllegalArgumentException("Unknown itemId=[$itemId]")
        }

        // Only the type and mode are replaced; any other fields of the stored parameter are
        // carried over by copy.
        settingsController.dashboardParameter =
            dashboardParameter.copy(DashboardParameter.Type.TYPE_BATTERY_STATE, mode)

        replaceChildFragment()
    }

    private fun onServiceNotAvailable() {
        // The null check keeps at most one dialog open; the reference is cleared when the state
        // recovers or the fragment pauses.
        if (serviceDisabledDisposable == null) {
            context?.apply {
                // The localized service name is formatted into the not-available message.
                getString(R.string.bluetooth_le_service_battery_state)?.also { batteryStateService ->
                    serviceDisabledDisposable = RxDialog.Builder(this)
                        .withMessage(R.string.bluetooth_le_error_message_service_not_available, batteryStateService)
                        .withPositiveButton(R.string.notification_action_ok)
                        .show { }
                }
            }
        }
    }
}
