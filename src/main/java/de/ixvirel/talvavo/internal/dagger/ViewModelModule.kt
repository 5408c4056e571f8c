package de.ixvirel.talvavo.internal.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import de.ixvirel.talvavo.internal.dagger.factory.ViewModelFactory
import de.ixvirel.talvavo.internal.dagger.factory.ViewModelKey
import de.ixvirel.talvavo.page.dashboard.viewmodel.BatteryDashboardViewModel
import de.ixvirel.talvavo.page.dashboard.viewmodel.PhotovoltaicDashboardViewModel
import de.ixvirel.talvavo.page.devices.DevicesViewModel
import de.ixvirel.talvavo.page.launch.AutoConnectViewModel

/**
 * Module provides all [ViewModel]s being used by the android app.
 */
@Module
@Suppress("ProtectedInFinal")
abstract class ViewModelModule {

    /**
     * Binds the [ViewModelFactory].
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory


    ///////////////////////////////////////////////////////////////////////////
    //                              ViewModels
    ///////////////////////////////////////////////////////////////////////////

    /** Binds the dashboard view model. */
    @Binds
    @IntoMap
    @ViewModelKey(PhotovoltaicDashboardViewModel::class)
    abstract fun bindPhotovoltaicDashboardViewModel(viewModel: PhotovoltaicDashboardViewModel): ViewModel

    /** Binds the battery dashboard view model. */
    @Binds
    @IntoMap
    @ViewModelKey(BatteryDashboardViewModel::class)
    abstract fun bindBatteryDashboardViewModel(viewModel: BatteryDashboardViewModel): ViewModel

    /** Binds the devices view model. */
    @Binds
    @IntoMap
    @ViewModelKey(DevicesViewModel::class)
    abstract fun bindDevicesViewModel(viewModel: DevicesViewModel): ViewModel

    /** Binds the auto connect view model. */
    @Binds
    @IntoMap
    @ViewModelKey(AutoConnectViewModel::class)
    abstract fun bindAutoConnectViewModel(viewModel: AutoConnectViewModel): ViewModel

}
