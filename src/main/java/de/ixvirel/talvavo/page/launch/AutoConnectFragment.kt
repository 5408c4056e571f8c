/*
 * Chooses a dashboard layout and its view model from the saved dashboard type, inflates the layout
 * with data binding, and embeds a graph child fragment while an activity-scoped
 * AutoConnectViewModel reports the connection outcome. restoreLayoutFromSettings must run before
 * inflation in onCreateView, and the event observer is attached in onActivityCreated on the view
 * lifecycle. On a failure the fragment may show a toast through showMessage, then returns to the
 * first page. On a success it opens the dashboard destination with a deep link built from the
 * device's battery service and the dashboard type. Both view models are told when the view is
 * created and destroyed.
 */
package de.ixvirel.talvavo.page.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.core.DeviceNotBondException
import de.ixvirel.talvavo.bluetooth.core.UnableToConnectException
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependenciesCallback
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel
import de.ixvirel.talvavo.domain.model.navigation.NavigationItem
import de.ixvirel.talvavo.domain.settings.DashboardParameter
import de.ixvirel.talvavo.internal.core.BaseFragment
import de.ixvirel.talvavo.navigation.toAppLink
import de.ixvirel.talvavo.navigation.interfaces.NavigationDrawerPresenter
import de.ixvirel.talvavo.notification.NotificationController
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardViewModel
import de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel
import de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel
import de.ixvirel.talvavo.page.graph.GraphChartView
import de.ixvirel.talvavo.settings.interfaces.SettingsController
import de.ixvirel.talvavo.widget.ToggleButtonLayout

import javax.inject.Inject

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR

/**
 * Shows the configured dashboard while an automatic Bluetooth connection is attempted.
 * Navigates onwards depending on the outcome of the connection attempt.
 */
class AutoConnectFragment : BaseFragment() {

    private var viewDataBinding: ViewDataBinding? = null
    /**
     * The battery layout is the fallback; restoreLayoutFromSettings replaces it only for the
     * photovoltaic or battery type.
     */
    private var layoutResourcesId = R.layout.fragment_dashboard_battery
    /**
     * Scoped to this fragment and bound as the layout's model; it stays null when the dashboard
     * type matches neither branch of restoreLayoutFromSettings.
     */
    private var mockDashboardViewModel: BaseDashboardViewModel? = null

    @Inject
    lateinit var missingDependencyPresenter: MissingDependencyViewModel

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var navigationDrawerPresenter: NavigationDrawerPresenter

    @Inject
    lateinit var notificationController: NotificationController

    /**
     * Scoped to the activity, so it outlives this fragment; it is null while the fragment has no
     * activity, and then every call on it is skipped.
     */
    private val viewModel: AutoConnectViewModel? by lazy {
        activity?.let {
            ViewModelProviders.of(it, viewModelFactory).get(AutoConnectViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run first, because it decides which layout resource the next line inflates.
        restoreLayoutFromSettings()

        viewDataBinding = DataBindingUtil.inflate(inflater, layoutResourcesId, container, false)
        // Replaced on each view creation; when no activity is attached, the resolve request does
        // nothing.
        missingDependencyPresenter.missingDependenciesCallback = object :
            MissingDependenciesCallback {
            override fun tryToResolveDependencies() {
                activity?.let {
                    missingDependencyPresenter.tryToSolveBluetoothDependencies(it)
                }
            }
        }
        viewDataBinding?.setVariable(BR.missingDependencyViewModel, missingDependencyPresenter)
        viewDataBinding?.setVariable(BR.model, mockDashboardViewModel)
        viewDataBinding?.lifecycleOwner = this
        return viewDataBinding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel?.apply {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a
            // recreated view registers a fresh observer.
            autoConnectEventLiveData.observe(viewLifecycleOwner, Observer { event ->
                when (event) {
                    is AutoConnectEvent.OnAutoConnectionFailed -> {
                        val error = event.error
                        // Only these two error types show a toast; any other error, or a null
                        // error, navigates back without a message.
                        if (error is DeviceNotBondException) {
                            showMessage(
                                notificationController,
                                R.string.bluetooth_le_notification_device_disconnected,
                                event.deviceName
                            )
                        } else if (error is UnableToConnectException) {
                            showMessage(
                                notificationController,
                                R.string.bluetooth_le_error_device_out_of_range,
                                event.deviceName
                            )
                        }

                        // Runs for every failure, whether or not a message was shown.
                        navigationController.navigateToFirstPage()
                    }

                    is AutoConnectEvent.OnAutoConnectionSucceeded -> {
                        // True only when the device enables its battery service and the saved type
                        // is the battery dashboard.
                        val batteryServiceAvailable =
                            event.deviceContext.batteryService.enabled && settingsController.dashboardParameter.type == DashboardParameter.Type.TYPE_BATTERY_STATE

                        // Only the photovoltaic type yields the photovoltaic link. For example,
                        // the battery type with the battery service disabled fails both checks and
                        // still ends at dashboard-battery.
                        val deepLink = when {
                            batteryServiceAvailable -> "dashboard-battery"
                            settingsController.dashboardParameter.type == DashboardParameter.Type.TYPE_PHOTOVOLTAIC_STATE -> "dashboard-photovoltaic"
                            else -> "dashboard-battery"
                        }.toAppLink()
                        navigationController.open(
                            NavigationItem(
                                R.id.navigation_dashboard,
                                link = deepLink
                            )
                        )
                    }
                }
            })
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toggleButtonView =
            viewDataBinding?.root?.findViewById<ToggleButtonLayout>(R.id.toggleButtonView)
        // Safe calls skip this when the inflated layout has no toggleButtonView.
        toggleButtonView?.setSelected(settingsController.dashboardParameter.mode.itemId)

        viewModel?.onViewCreated(view)
        mockDashboardViewModel?.onViewCreated(view)

        replaceChildFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.onViewDestroyed()
        mockDashboardViewModel?.onViewDestroyed()
    }
    
    private fun replaceChildFragment() {
        // A new GraphChartView replaces whatever is in the container on each view creation; commit
        // runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.history_fragment_container, GraphChartView())
            .commit()
    }

    private fun restoreLayoutFromSettings() {
        val dashboardType = settingsController.dashboardParameter.type
        when (dashboardType) {
            DashboardParameter.Type.TYPE_PHOTOVOLTAIC_STATE -> {
                mockDashboardViewModel = ViewModelProviders.of(this, viewModelFactory)
                    .get(PhotovoltaicDashboardViewModel::class.java)
                layoutResourcesId = R.layout.fragment_dashboard_photovoltaic
            }
            DashboardParameter.Type.TYPE_BATTERY_STATE -> {
                mockDashboardViewModel = ViewModelProviders.of(this, viewModelFactory)
                    .get(BatteryDashboardViewModel::class.java)
                layoutResourcesId = R.layout.fragment_dashboard_battery
            }
        }
    }

    private fun showMessage(
        controller: NotificationController,
        message: Int,
        vararg formatArgs: Any?
    ) {
        // Without an attached context no toast is shown; formatArgs fill the string resource's
        // placeholders, here the device name.
        context?.let {
            val messageText = it.getString(message, *formatArgs)
            controller.showToastMessage(messageText)
        }
    }

}
