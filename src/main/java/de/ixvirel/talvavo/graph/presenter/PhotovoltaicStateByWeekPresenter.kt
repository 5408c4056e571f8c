/*
 * Presents up to seven operation-state entries as a bar chart, each bar pairing delivered
 * electrical energy with limitation time. takeView subscribes to the operation-data stream and to
 * the device context and connection streams, and onViewDestroyed clears those subscriptions. Each
 * operation-data emission updates isLoading, rebuilds the legend, axes and bars in
 * onDataSourceChanged, and then starts the chart's enter animation. The primary axis maximum and
 * the bar divisor both come from the largest energy value divided by 1000 and rounded by
 * nextUpFive, so bar heights line up with the axis ticks. displayEmptyState fills the axes with a
 * fixed scale when there is nothing to draw.
 */
package de.ixvirel.talvavo.graph.presenter

import android.content.Context
import android.view.View

import de.ralnelin.android.logger.error
import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.domain.socket.OperationStateData
import de.ixvirel.talvavo.graph.view.LegendView
import de.ixvirel.talvavo.graph.view.charts.BarChartView
import de.ixvirel.talvavo.graph.view.charts.BaseChartView
import de.ixvirel.talvavo.graph.view.core.ViewPosition
import de.ixvirel.talvavo.graph.view.model.Fraction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.math.ceil

/**
 * Each BarChartView.Mean built here holds a charge fraction and a limitation fraction, both in
 * 0..1.
 */
class PhotovoltaicStateByWeekPresenter @Inject constructor(context: Context, deviceController: DeviceController) : BaseGraphPresenter<BarChartView.Mean>(context, deviceController) {

    /**
     * Only the day axis gets a label resource; the two ordinates are described only by the tick
     * labels pushed into their adapters.
     */
    override val abscissasAxisLabel: Int? = R.string.axis_label_days

    override val primaryOrdinateAxisLabel: Int? = null

    override val secondaryOrdinateAxisLabel: Int? = null

    /**
     * Holds the subscriptions made in takeView until onViewDestroyed clears them.
     */
    private val streamDisposable = CompositeDisposable()

    override fun createChartView(): BaseChartView<BarChartView.Mean> {
        return BarChartView(context)
    }

    /**
     * Reads the streams' current values rather than subscribing, and needs both a non-empty
     * operation list and a photovoltaic state.
     */
    override fun hasData() = (!deviceController.operationDataOutputStream.value.isNullOrEmpty() && deviceController.photovoltaicStateStream.value != null)

    override fun takeView(view: View) {
        super.takeView(view)
        streamDisposable.add(observeOperationData())
        streamDisposable.add(observeDeviceState())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // clear, not dispose, so a later takeView on this instance restarts the streams.
        streamDisposable.clear()
    }

    /**
     * Wraps both subscriptions in one CompositeDisposable so streamDisposable can clear them
     * together.
     */
    private fun observeDeviceState(): Disposable {
        return CompositeDisposable(
                deviceController.deviceContextStream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            serviceAvailable.set(it.batteryService.enabled)
                        },
                deviceController.connectionStateStream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            connected.set(it == Device.ConnectionState.CONNECTED)
                        }
        )
    }

    private fun observeOperationData(): Disposable {
        return deviceController.operationDataOutputStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // isLoading is refreshed before the chart is rebuilt for the same emission.
                    isLoading.set(determineState())
                }
                .flatMap {
                    // Because observeOn comes earlier, onDataSourceChanged runs on the main
                    // thread; an exception thrown there reaches the error handler below and ends
                    // this subscription.
                    Observable.fromCallable { onDataSourceChanged(it) }
                }.doAfterNext {
                    // Runs only after the adapters hold the new items.
                    mChartView?.startEnterAnimation()
                }.subscribe({ _ -> }, {
                    error("error occurred", it)
                })
    }

    /**
     * Null content leaves every adapter and the chart unchanged.
     */
    internal fun onDataSourceChanged(content: ArrayList<OperationStateData>?) {
        content?.let {
            // Seven entries at most, one per bar slot on the seven-day axis.
            val differableChargeData = it.take(NUMBER_OF_DIFFERABLE_VALUES).toMutableList()

            val primaryOrdinateAdapterData = createPrimaryOrdinateAdapterData(differableChargeData)
            // Example: a largest energy of 12_300 gives 12.3, which rounds to 15, so the divisor
            // is 15_000. If no entry has energy, the method returns here with all views untouched;
            // this also happens before any use of the primary ordinate list, which would be empty
            // in that case.
            val divisor = differableChargeData.mapNotNull { it.electricalEnergy }.maxOrNull()?.let { it / 1_000F }?.nextUpFive()?.times(1000) ?: return
            val chartViewAdapterData = mutableListOf<BarChartView.Mean>()

            if (divisor != 0L) {
                differableChargeData.forEach { data ->
                    // limitation minutes as hours, scaled to the secondary ordinate steps
                    val limitationFraction = ((data.currentLimitation?.div(60F) ?: 0F) * 100F / primaryOrdinateAdapterData.size.dec()).coerceAtMost(100F) / 100F
                    data.electricalEnergy?.let {
                        // Example: 12_300 * 100 / 15_000 = 82, giving 0.82. An entry without
                        // energy adds no bar, so its limitation is dropped too.
                        val chargeFraction = (it * 100F / divisor).coerceAtMost(100F) / 100F
                        chartViewAdapterData.add(BarChartView.Mean(chargeFraction, limitationFraction))
                    }
                }
            }

            mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
            mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
            mPrimaryOrdinateViewAdapter?.setItems(*primaryOrdinateAdapterData.toTypedArray())
            mSecondaryOrdinateViewAdapter?.setItems(*createSecondaryOrdinateAdapterData(differableChargeData).toTypedArray())

            // With 11 primary ticks this is 1 / 10, one guideline per step.
            mChartView?.guidelineFraction = 1F / (primaryOrdinateAdapterData.size.dec())
            // Bars are handed over in the reverse of the stream's order.
            mChartViewAdapter?.setItems(*chartViewAdapterData.reversed().toTypedArray())
        }
    }

    override fun displayEmptyState() {
        info("Data not ready: show placeholder UI")

        mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())

        val placeholderData = createPrimaryOrdinatePlaceholderAdapterData()
        mPrimaryOrdinateViewAdapter?.setItems(*placeholderData.toTypedArray())
        mSecondaryOrdinateViewAdapter?.setItems(*createSecondaryOrdinatePlaceholderAdapterData().toTypedArray())
        // The placeholder scale has 11 ticks, so the guideline spacing is the same as with real
        // data.
        mChartView?.guidelineFraction = 1F / (placeholderData.size.dec())
    }

    private fun createLegendAdapterData(): List<LegendView.Item> {
        return arrayListOf(
                LegendView.Item(R.string.legend_label_electrical_charge, ViewPosition.START, R.color.dark_blue),
                LegendView.Item(R.string.legend_label_limitation, ViewPosition.END, R.color.orange)
        )
    }

    /**
     * Eight ticks at sevenths of the width, from today back to seven days earlier, with every
     * second label shown.
     */
    private fun createAbscissasAdapterData(): ArrayList<Fraction> {
        return arrayListOf(
                Fraction(0.times(1 / 7F), fromResources(R.string.axis_label_today), true),
                Fraction(1.times(1 / 7F), "- 1", false),
                Fraction(2.times(1 / 7F), "- 2", true),
                Fraction(3.times(1 / 7F), "- 3", false),
                Fraction(4.times(1 / 7F), "- 4", true),
                Fraction(5.times(1 / 7F), "- 5", false),
                Fraction(6.times(1 / 7F), "- 6", true),
                Fraction(7.times(1 / 7F), "- 7", false)
        )
    }

    /**
     * Example: a maximum of 15 yields 11 ticks labelled 0, 2, 3, 5 up to 15, with 1.5 formatted by
     * "%.0f" as 2. Only even indices are shown. An input without energy values yields an empty
     * list.
     */
    private fun createPrimaryOrdinateAdapterData(data: List<OperationStateData>, intermediarySteps : Int = INTERMEDIARY_STEPS): List<Fraction> {
        return data.mapNotNull { it.electricalEnergy }.maxOrNull()?.let {
            val max = it.div(1_000F).nextUpFive()
            var showLabel = true
            val step = 1F / intermediarySteps
            val items = arrayListOf<Fraction>()
            for (i in 0..intermediarySteps) {
                val fraction = step.times(i)
                items.add(Fraction(fraction, "%.0f".format(max.times(fraction)), showLabel))
                showLabel = !showLabel
            }
            return items
        } ?: emptyList()
    }

    private fun createSecondaryOrdinatePlaceholderAdapterData(): List<Fraction> {
        return createSecondaryOrdinateAdapterData(ArrayList())
    }

    /**
     * Labels are simply the step indices 0 to 10, matching the hour scale used for limitation
     * fractions.
     */
    private fun createSecondaryOrdinateAdapterData(data: List<OperationStateData>, intermediarySteps : Int = INTERMEDIARY_STEPS): List<Fraction> {
        var showLabel = true
        val step = 1F / intermediarySteps
        return arrayListOf<Fraction>().apply {
            for (i in 0..intermediarySteps) {
                add(Fraction(i.times(step), "%d".format(i), showLabel))
                showLabel = !showLabel
            }
        }
    }

    /**
     * A fixed 0 to 10 scale, with only the even values labelled.
     */
    private fun createPrimaryOrdinatePlaceholderAdapterData(): List<Fraction> {
        val step = 1F / INTERMEDIARY_STEPS
        return arrayListOf(
                Fraction(0.times(step), "0", true),
                Fraction(1.times(step), "", false),
                Fraction(2.times(step), "2", true),
                Fraction(3.times(step), "", false),
                Fraction(4.times(step), "4", true),
                Fraction(5.times(step), "", false),
                Fraction(6.times(step), "6", true),
                Fraction(7.times(step), "", false),
                Fraction(8.times(step), "8", true),
                Fraction(9.times(step), "", false),
                Fraction(10.times(step), "10", true)
        )
    }

    // Rounds up to the next multiple of five (the next one if already on it), at least 10
    private fun Float.nextUpFive(): Long {
        val step = 5.0
        // Examples: 12.3 rounds to 15, 15.0 goes on to 20, and 3 gives 5, which the floor below
        // raises to 10.
        val rounded = (ceil(this / step) * step).toLong()
        return (if (this == rounded.toFloat()) rounded + 5 else rounded).coerceAtLeast(10L)
    }

    private companion object {
        /**
         * Maximum number of bars, and entries taken from the stream.
         */
        private const val NUMBER_OF_DIFFERABLE_VALUES  = 7
        /**
         * Number of intervals on each ordinate, giving eleven ticks.
         */
        private const val INTERMEDIARY_STEPS  = 10
    }
}
