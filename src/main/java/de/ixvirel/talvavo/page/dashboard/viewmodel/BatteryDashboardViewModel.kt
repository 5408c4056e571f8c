package de.ixvirel.talvavo.page.dashboard.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import de.ralnelin.android.logger.error
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.command.DeviceContext
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import de.ixvirel.talvavo.internal.extension.inRange
import de.ixvirel.talvavo.internal.extension.roundTo
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardViewModel
import de.ixvirel.talvavo.page.dashboard.core.fromMillis
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Provides the values for the battery dashboard.
 *
 * Subscribes to the battery state stream when the view is created and updates the values with incoming data.
 *
 * Provides the values for:
 *  - Primary battery (voltage, capacity, percentage capacity, amperage)
 *  - Secondary battery (voltage)
 */
class BatteryDashboardViewModel @Inject constructor(
    deviceController: DeviceController
) : BaseDashboardViewModel(deviceController) {

    // =================================================================================================================
    // Stream Somethings
    // =================================================================================================================

    private var streamDisposable: Disposable? = null

    // =================================================================================================================
    // Properties
    // =================================================================================================================

    var primaryBatteryVoltage : MutableLiveData<String> = MutableLiveData<String>("0 V")
    /**
     * These initial texts match the fallbacks in onDataSourceChanged, so the screen looks the same
     * before the first state arrives as when a state lacks a value.
     */
    var secondaryBatteryVoltage : MutableLiveData<String> = MutableLiveData<String>("0 V")
    var primaryBatteryCapacity : MutableLiveData<String> = MutableLiveData<String>("0 Ah")
    var primaryBatteryPercentageCapacity : MutableLiveData<String> = MutableLiveData<String>("0 %")
    var primaryBatteryAmperage : MutableLiveData<String> = MutableLiveData<String>("0 A")

    /**
     * Each read builds a new mapped stream. A connection still being set up already counts as
     * connected.
     */
    val connected: Observable<Boolean> get() = deviceController.connectionStateStream.map { state ->
        state.isAtLeast(Device.ConnectionState.CONNECTING)
    }

    val deviceContext: Observable<DeviceContext> get() = deviceController.deviceContextStream

    // =================================================================================================================
    // Lifecycle
    // =================================================================================================================

    override fun onViewCreated (view: View) {
        super.onViewCreated(view)

        // The subscription is kept so that onViewDestroyed can dispose it.
        this.streamDisposable = this.subscribeStream();
    }

    override fun onViewDestroyed () {
        super.onViewDestroyed()

        // Dispose stream disposable
        this.streamDisposable?.dispose()
        // Clearing the field drops the disposed subscription, and the next onViewCreated stores a
        // fresh one.
        this.streamDisposable = null
    }

    // =================================================================================================================
    // Battery Update Stream
    // =================================================================================================================

    /**
     * Subscribes to the battery state stream and updates the values on every new state.
     */
    private fun subscribeStream(): Disposable {
        // retry() resubscribes after any error, so updates keep flowing until the disposable is
        // disposed.
        return this.deviceController.batteryStateStream // Subscribe to receive updates
            .subscribeOn(Schedulers.io()) // Run on background thread
            .observeOn(AndroidSchedulers.mainThread()) // Observe on main thread
            .retry() // Restart stream if an error occurs
            .subscribe( this::onDataSourceChanged, {
                error("Error occurred", it)
            } ) // Listen to stream
    }

    // =================================================================================================================
    // UI Update Function
    // =================================================================================================================

    /**
     * Sets new display values for each incoming battery state.
     *
     * Missing values are shown as zero.
     */
    private fun onDataSourceChanged(state: BatteryStateData) {
        // postValue is used even though values already arrive on the main thread. If several
        // states are posted before the main thread runs, observers see only the last one.
        primaryBatteryVoltage.postValue(state.primaryBatteryVoltage?.let { voltage -> "%.1f V".format(voltage.fromMillis().roundTo(1)) } ?: "0 V" )
        secondaryBatteryVoltage.postValue(state.secondaryBatteryVoltage?.let { voltage -> "%.1f V".format(voltage.fromMillis().roundTo(1)) } ?: "0 V" )
        // Capacity is shown with no decimals, so "%.0f" rounds it to a whole number.
        primaryBatteryCapacity.postValue(state.primaryBatteryCapacity?.let { capacity -> "%.0f Ah".format(capacity.fromMillis()) } ?: "0 Ah" )
        // "%%" prints a literal percent sign after the integer.
        primaryBatteryPercentageCapacity.postValue(state.primaryBatteryPercentageCapacity?.let { percentage -> "%d %%".format(percentage) } ?: "0 %" )
        // Readings that pass either range check are shown as whole amps, all others with one
        // decimal. Both checks take the raw reading before fromMillis, so the choice of format
        // never depends on rounding.
        primaryBatteryAmperage.postValue(state.primaryBatteryAmperage?.let { ampere -> if (ampere.inRange(-9999, -100, 1000) || ampere.inRange(100, 9999, 1000)) "%.0f A".format(ampere.fromMillis()) else "%.1f A".format(ampere.fromMillis().roundTo(1)) } ?: "0 A")
    }
}
