/*
 * View model for a photovoltaic dashboard. While a view exists, it turns each photovoltaic state
 * from the device controller into display strings held in LiveData fields. It also lets the user
 * confirm an accumulator reset, which is sent over the controller's current socket. onViewCreated
 * starts the state subscription and stores the view context, and onViewDestroyed disposes every
 * subscription and drops the context. Command errors show a dialog only for
 * MockNotImplementedException, and that dialog needs the stored context.
 */
package de.ixvirel.talvavo.page.dashboard.viewmodel

import android.app.Application
import android.content.Context
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import de.ralnelin.android.logger.error
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.command.DeviceContext
import de.ixvirel.talvavo.bluetooth.command.ResetAccCommand
import de.ixvirel.talvavo.bluetooth.core.MockNotImplementedException
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.socket.interfaces.Socket
import de.ixvirel.talvavo.domain.model.bitfield.hasFlag
import de.ixvirel.talvavo.domain.socket.PhotovoltaicStateData
import de.ixvirel.talvavo.internal.extension.inRange
import de.ixvirel.talvavo.internal.extension.roundTo
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardViewModel
import de.ixvirel.talvavo.page.dashboard.core.fromMillis
import de.ixvirel.talvavo.util.reactive.RxDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PhotovoltaicDashboardViewModel @Inject constructor(
    private val application: Application,
    deviceController: DeviceController
) : BaseDashboardViewModel(deviceController) {

    /**
     * Set only between onViewCreated and onViewDestroyed, so any error dialog raised outside that
     * window gets a null context.
     */
    private var context: Context? = null

    /**
     * A connection still in progress already counts as true, because CONNECTING passes the
     * isAtLeast check. Each read builds a new mapped observable.
     */
    val connected: Observable<Boolean>
        get() = deviceController.connectionStateStream
            .map { state -> state.isAtLeast(Device.ConnectionState.CONNECTING) }
    val deviceContext: Observable<DeviceContext>
        get() = deviceController.deviceContextStream

    // Battery
    var primaryBatteryVoltage: MutableLiveData<String> = MutableLiveData("0 V")

    //Solar
    var solarPanelsVoltage: MutableLiveData<String> = MutableLiveData("0 V")
    var solarPanelsAmperage: MutableLiveData<String> = MutableLiveData("0 A")
    /**
     * Shows the unknown-state text until the first state arrives.
     */
    var controllerStatusFlags: MutableLiveData<String> = MutableLiveData(
        application.getString(R.string.dashboard_photovoltaic_controller_state_unknown)
    )

    var chargingLevel: MutableLiveData<String> = MutableLiveData("0 Ah")
    var electricalWork: MutableLiveData<String> = MutableLiveData("0 Wh")
    var activePower: MutableLiveData<String> = MutableLiveData("0 W")

    private var streamDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the dialog subscription and the command subscription of one reset flow. It is replaced
     * on each resetAccumulator call and disposed once the command succeeds.
     */
    private var resetAccumulatorDisposable: CompositeDisposable? = CompositeDisposable()


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        context = view.context
        streamDisposable = subscribeStream()
    }

    /**
     * compositeDisposable is cleared rather than disposed, so it can take new dialogs after a
     * later onViewCreated.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        streamDisposable?.dispose()
        streamDisposable = null
        compositeDisposable.clear()
        resetAccumulatorDisposable?.dispose()
        context = null
    }

    /**
     * Disposing the previous flow first leaves at most one pending confirmation. Every socket the
     * stream emits while this subscription lives opens the dialog again. A positive answer sends
     * the command.
     */
    fun resetAccumulator(view: View) {
        resetAccumulatorDisposable?.dispose()
        resetAccumulatorDisposable = CompositeDisposable()
        val builder = RxDialog.Builder(view.context)
            .withMessage(R.string.notification_titel_confirm_accumulator_reset)
            .withPositiveButton(R.string.notification_action_ok)
            .withNegativeButton(R.string.notification_action_cancel)
        val disposable = deviceController.socketStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.value }
            .cast(Socket::class.java)
            .subscribe(
                { socket ->
                    builder.show { which: Int ->
                        if (which == RxDialog.BUTTON_POSITIVE) {
                            writeResetAccumulatorCommand(socket)
                        }
                    }
                },
                { throwable: Throwable -> onCommandNotExecutable(throwable) }
            )
        resetAccumulatorDisposable?.add(disposable)
    }

    /**
     * retry resubscribes without limit on every upstream error, so the dashboard keeps updating
     * after failures.
     */
    private fun subscribeStream(): Disposable =
        deviceController.photovoltaicStateStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry()
            .subscribe(
                { state -> onDataSourceChanged(state) },
                { throwable: Throwable -> error("Error occurred", throwable) }
            )

    /**
     * Success disposes the whole reset composite, which also ends the socketStream subscription so
     * no further confirmation dialogs appear.
     */
    fun writeResetAccumulatorCommand(socket: Socket) {
        val disposable = socket.execute(ResetAccCommand).subscribeOn(Schedulers.io())
            .subscribe(
                { resetAccumulatorDisposable?.dispose() },
                { throwable: Throwable -> onCommandNotExecutable(throwable) }
            )
        resetAccumulatorDisposable?.add(disposable)
    }

    /**
     * Every failure is logged with an empty message. The dialog is kept in compositeDisposable so
     * it is released when the view is destroyed.
     */
    private fun onCommandNotExecutable(ex: Throwable) {
        error("", ex)
        if (ex is MockNotImplementedException) {
            val disposable = RxDialog.Builder(context)
                .withMessage(
                    R.string.mock_peripheral_command_not_available_message
                ).withPositiveButton(
                    R.string.notification_action_ok
                ).show()
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Each nullable reading falls back to its zero text. String.format uses the default locale, so
     * the decimal separator follows the device settings.
     */
    private fun onDataSourceChanged(state: PhotovoltaicStateData) {
        primaryBatteryVoltage.postValue(
            state.primaryBatteryVoltage
                ?.let { String.format("%.1f V", it.fromMillis().roundTo(1)) }
                ?: "0 V")
        solarPanelsVoltage.postValue(
            state.photovoltaicPanelsVoltage
                ?.let { String.format("%.1f V", it.fromMillis().roundTo(1)) }
                ?: "0 V")
        solarPanelsAmperage.postValue(
            state.photovoltaicPanelsAmperage
                ?.let { String.format("%.1f A", it.fromMillis().roundTo(1)) }
                ?: "0 A")
        // Branch order decides ties: the -1 sentinel means unknown, then REDUCE wins over ACTIVE,
        // which wins over STANDBY. A value with none of these flags also shows standby.
        @StringRes
        val statusRes = when {
            state.controllerStatusFlags.value == -1L -> R.string.dashboard_photovoltaic_controller_state_unknown
            state.controllerStatusFlags.hasFlag(PhotovoltaicStateData.ControllerStatusFlags.REDUCE) -> R.string.dashboard_photovoltaic_controller_state_reduction
            state.controllerStatusFlags.hasFlag(PhotovoltaicStateData.ControllerStatusFlags.ACTIVE) -> R.string.dashboard_photovoltaic_controller_state_active
            state.controllerStatusFlags.hasFlag(PhotovoltaicStateData.ControllerStatusFlags.STANDBY) -> R.string.dashboard_photovoltaic_controller_state_standby
            else -> R.string.dashboard_photovoltaic_controller_state_standby
        }
        controllerStatusFlags.postValue(application.getString(statusRes))

        // Printed with no decimals and without roundTo.
        chargingLevel.postValue(
            state.electricalChargeLevel
                ?.let { String.format("%.0f Ah", it.fromMillis()) }
                ?: "0 Ah"
        )
        // Small values stay in Wh and larger ones switch to kWh with fewer decimals as they grow.
        // For example, 500 gives "500 Wh", 2500 gives "2.500 kWh" and 25000 gives "25.00 kWh".
        // Values outside both ranges, negatives included, take the last branch.
        electricalWork.postValue(
            state.electricalWork?.let {
                when {
                    it.inRange(0, 999) -> String.format("%.0f Wh", it.toFloat())
                    it.inRange(1000, 9999) -> String.format("%.3f kWh", it.toFloat() / 1000)
                    else -> String.format("%.2f kWh", it.toFloat() / 1000)
                }
            } ?: "0 Wh")
        // fromMillis is applied before the null check, and the value is formatted to one decimal
        // without roundTo.
        activePower.postValue(
            state.activePower?.fromMillis()
                ?.let { String.format("%.1f W", it) }
                ?: "0 W"
        )

    }
}
