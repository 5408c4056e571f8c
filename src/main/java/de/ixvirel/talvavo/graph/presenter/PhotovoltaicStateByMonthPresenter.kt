/*
 * Presents up to 30 recent operation-state entries as a bar chart where each bar pairs an energy
 * fraction with a limitation fraction. takeView subscribes to the controller's operation-data
 * stream and to its device-context and connection streams, and onViewDestroyed clears those
 * subscriptions. Each operation-data emission updates the loading flag on the main thread, then
 * onDataSourceChanged rebuilds the legend, both ordinate axes, the day axis and the bars, and the
 * chart's enter animation starts. When no data is ready, displayEmptyState fills the same adapters
 * with fixed placeholder axes and sets no bars.
 */
package de.ixvirel.talvavo.graph.presenter

import android.content.Context
import android.view.View

import de.ralnelin.android.logger.error
import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.command.DeviceContext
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

class PhotovoltaicStateByMonthPresenter @Inject constructor(
        context: Context,
        deviceController: DeviceController
) : BaseGraphPresenter<BarChartView.Mean>(context, deviceController) {

    override val abscissasAxisLabel: Int? = R.string.axis_label_days
    override val primaryOrdinateAxisLabel: Int? = null
    override val secondaryOrdinateAxisLabel: Int? = null
    /**
     * Holds the operation-data subscription and the device-state composite added in takeView, so
     * that one clear ends all of them.
     */
    private var streamDisposable = CompositeDisposable()

    override fun createChartView(): BaseChartView<BarChartView.Mean> = BarChartView(context)

    /**
     * Needs both a non-empty current operation-data list and a non-null current photovoltaic
     * state; either one missing counts as no data.
     */
    override fun hasData(): Boolean = !deviceController.operationDataOutputStream.value.isNullOrEmpty()
            && deviceController.photovoltaicStateStream.value != null

    /**
     * The base view setup runs first, so the chart view and adapters the streams write to are in
     * place before any emission arrives.
     */
    override fun takeView(view: View) {
        super.takeView(view)
        streamDisposable.add(observeOperationData())
        streamDisposable.add(observeDeviceState())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Clearing the composite ends every stream added in takeView and keeps it reusable.
        streamDisposable.clear()
    }

    /**
     * The source is subscribed on the io scheduler, but every step after observeOn, including the
     * loading flag, the chart rebuild and the animation, runs on the main thread.
     */
    private fun observeOperationData(): Disposable {
        return deviceController.operationDataOutputStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    isLoading.set(determineState())
                }
                .flatMap { data ->
                    Observable.fromCallable { onDataSourceChanged(data) }
                }.doAfterNext {
                    // Runs only after the rebuild for that emission has finished, so the animation
                    // plays over the new bars.
                    mChartView?.startEnterAnimation()
                }
                .subscribe(
                        {},
                        { e ->
                            error("error occurred", e)
                        })
    }

    /**
     * Bundles two subscriptions into one composite, so clearing streamDisposable ends both;
     * connected is true only for the CONNECTED state.
     */
    private fun observeDeviceState(): Disposable {
        val deviceContextStream = deviceController.deviceContextStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { deviceContext: DeviceContext ->
                    serviceAvailable.set(deviceContext.batteryService.enabled)
                }
        val connectionStream = deviceController.connectionStateStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connectionState: Device.ConnectionState ->
                    connected.set(connectionState == Device.ConnectionState.CONNECTED)
                }

        return CompositeDisposable(deviceContextStream, connectionStream)
    }

    /**
     * Uses the fixed 0 to 10 primary labels, so the guideline fraction becomes 1 / (11 - 1) = 0.1,
     * the same spacing as with real data; the bar adapter is not touched.
     */
    override fun displayEmptyState() {
        info("Data not ready: show placeholder UI")
        // init legend
        mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
        // init abscissas
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
        // init primary ordinate
        val primaryData = createPrimaryOrdinatePlaceholderAdapterData()
        mPrimaryOrdinateViewAdapter?.setItems(*primaryData.toTypedArray())
        // init secondary ordinate
        mSecondaryOrdinateViewAdapter?.setItems(*createSecondaryOrdinatePlaceholderAdapterData().toTypedArray())
        // init main diagram
        mChartView?.guidelineFraction = 1f / (primaryData.size - 1)
    }

    /**
     * A null list changes nothing, and a list with no electrical energy values leaves every
     * adapter as it was.
     */
    internal fun onDataSourceChanged(dataPoints: ArrayList<OperationStateData>?) {
        if (dataPoints == null) {
            return
        }
        // Caps the input at its first 30 entries to match the day axis, which has ticks for
        // offsets 0 to 30.
        val data = dataPoints.take(30).toMutableList()
        val primaryData = createPrimaryOrdinateAdapterData(data)
        // The largest energy drives both the bar scale and the primary labels, which use the same
        // rounding, so bar heights match the axis.
        data.mapNotNull { it.electricalEnergy }
            .maxOrNull()
            ?.let {
                // For example, a maximum of 12300 gives nextUpFive(12.3) = 15, so maxValue is
                // 15000.
                val maxValue = nextUpFive(it.toFloat() / 1000f) * 1000
                // parse the data, skipping entries without electrical energy
                val parsedData: List<BarChartView.Mean> = when {
                    maxValue != 0L -> data
                            .mapNotNull { dataPoint ->
                                val limitation = (dataPoint.currentLimitation ?: 0L).toFloat().div(60)
                                // The result is a fraction from 0 to 1 on the 0 to 10 secondary
                                // scale; any value past 10 is capped at 1.
                                val limitationPercent = (limitation * 100 / (primaryData.size - 1)).coerceAtMost(100f) / 100
                                // Entries without electrical energy produce no bar. For example,
                                // 12300 against 15000 gives 0.82, and values are capped at 1.
                                dataPoint.electricalEnergy?.let { energy ->
                                    val photovoltaicEnergyPercent = (energy.toFloat() * 100 / maxValue).coerceAtMost(100f) / 100
                                    // create new mean..
                                    BarChartView.Mean(photovoltaicEnergyPercent, limitationPercent)
                                }
                            }
                    else -> emptyList()
                }

                // init legend labels
                mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
                // init axis labels
                mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
                // init primary ordinate axis
                mPrimaryOrdinateViewAdapter?.setItems(*primaryData.toTypedArray())

                // init secondary ordinate axis
                mSecondaryOrdinateViewAdapter?.setItems(*createSecondaryOrdinateAdapterData(data).toTypedArray())
                // primaryData has 11 entries here, because the same non-null maximum built it, so
                // the fraction is 0.1.
                mChartView?.guidelineFraction = 1f / (primaryData.size - 1)
                // set the parsed data
                mChartViewAdapter?.setItems(*parsedData.reversed().toTypedArray())
            }
    }

    /**
     * The entries pair each bar series with its colour: dark blue for electrical charge and orange
     * for limitation.
     */
    private fun createLegendAdapterData(): List<LegendView.Item> = arrayListOf(
            LegendView.Item(R.string.legend_label_electrical_charge, position = ViewPosition.START, tintColorRes = R.color.dark_blue),
            LegendView.Item(R.string.legend_label_limitation, position = ViewPosition.END, tintColorRes = R.color.orange)
    )


    /**
     * Builds 31 ticks spaced 1/30 apart, with "today" at fraction 0 and day offsets after it; only
     * every fifth tick is visible.
     */
    private fun createAbscissasAdapterData() = arrayListOf(
            Fraction(0 * (1.0f / 30), context.getString(R.string.axis_label_today), true),
            Fraction(1 * (1.0f / 30), "- 1", false),
            Fraction(2 * (1.0f / 30), "- 2", false),
            Fraction(3 * (1.0f / 30), "- 3", false),
            Fraction(4 * (1.0f / 30), "- 4", false),
            Fraction(5 * (1.0f / 30), "- 5", true),
            Fraction(6 * (1.0f / 30), "- 6", false),
            Fraction(7 * (1.0f / 30), "- 7", false),
            Fraction(8 * (1.0f / 30), "- 8", false),
            Fraction(9 * (1.0f / 30), "- 9", false),
            Fraction(10 * (1.0f / 30), "- 10", true),
            Fraction(11 * (1.0f / 30), "- 11", false),
            Fraction(12 * (1.0f / 30), "- 12", false),
            Fraction(13 * (1.0f / 30), "- 13", false),
            Fraction(14 * (1.0f / 30), "- 14", false),
            Fraction(15 * (1.0f / 30), "- 15", true),
            Fraction(16 * (1.0f / 30), "- 16", false),
            Fraction(17 * (1.0f / 30), "- 17", false),
            Fraction(18 * (1.0f / 30), "- 18", false),
            Fraction(19 * (1.0f / 30), "- 19", false),
            Fraction(20 * (1.0f / 30), "- 20", true),
            Fraction(21 * (1.0f / 30), "- 21", false),
            Fraction(22 * (1.0f / 30), "- 22", false),
            Fraction(23 * (1.0f / 30), "- 23", false),
            Fraction(24 * (1.0f / 30), "- 24", false),
            Fraction(25 * (1.0f / 30), "- 25", true),
            Fraction(26 * (1.0f / 30), "- 26", false),
            Fraction(27 * (1.0f / 30), "- 27", false),
            Fraction(28 * (1.0f / 30), "- 28", false),
            Fraction(29 * (1.0f / 30), "- 29", false),
            Fraction(30 * (1.0f / 30), "- 30", true)
    )

    /**
     * Builds 11 labels by default, running from 0 to the rounded maximum in thousands, with every
     * other label hidden; the list is empty when no entry has energy.
     */
    private fun createPrimaryOrdinateAdapterData(data : List<OperationStateData>, intermediarySteps: Int = 10)
            : List<Fraction> {
        val listData = mutableListOf<Fraction>()
        data.mapNotNull { it.electricalEnergy }.maxOrNull()?.let { maxValue ->
            val roundMaxValue = nextUpFive(maxValue.toFloat() / 1000f)
            val fractionDelta = 1f / intermediarySteps
            var visible = true
            for (i in 0..intermediarySteps) {
                val fraction = fractionDelta * i
                val value = fraction * roundMaxValue
                // With a rounded maximum of 15, the labels read 0, 2, 3, 5, 6, 8 and so on,
                // because "%.0f" rounds the halves.
                listData.add(Fraction(fraction, String.format("%.0f", value), visible))
                visible = !visible
            }
        }
        return listData
    }

    private fun createSecondaryOrdinatePlaceholderAdapterData() = createSecondaryOrdinateAdapterData(arrayListOf())

    /**
     * Produces labels "0" to "10" at fractions i / 10, with the even ones visible; the scale is
     * the one the limitation fractions use.
     */
    private fun createSecondaryOrdinateAdapterData(data: List<OperationStateData>, intermediarySteps: Int = 10)
            : List<Fraction> {
        val listData = mutableListOf<Fraction>()
        val fractionDelta = 1f / intermediarySteps
        var visible = true
        for (i in 0..intermediarySteps) {
            val fraction = fractionDelta * i
            listData.add(Fraction(fraction, String.format("%d", i), visible))
            visible = !visible
        }
        return listData
    }

    /**
     * The step count is a Float, so the last fraction is 10 * 0.1 = 1; the odd steps have empty,
     * hidden labels.
     */
    private fun createPrimaryOrdinatePlaceholderAdapterData(): List<Fraction> {
        val intermediarySteps = 10f
        val fractionDelta = 1f / intermediarySteps
        return arrayListOf(
                Fraction(0 * fractionDelta, "0", true),
                Fraction(1 * fractionDelta, "", false),
                Fraction(2 * fractionDelta, "2", true),
                Fraction(3 * fractionDelta, "", false),
                Fraction(4 * fractionDelta, "4", true),
                Fraction(5 * fractionDelta, "", false),
                Fraction(6 * fractionDelta, "6", true),
                Fraction(7 * fractionDelta, "", false),
                Fraction(8 * fractionDelta, "8", true),
                Fraction(9 * fractionDelta, "", false),
                Fraction(intermediarySteps * fractionDelta, "10", true)
        )
    }

    /**
     * Rounds up to the next multiple of 5, with a result never below 10. For example, 12.3 gives
     * 15, 3 gives 10, and 0 gives 10.
     */
    private fun nextUpFive(value: Float): Long {
        return (ceil(value / 5.0) * 5.0).toLong().let {
            // A value that is already a multiple of 5 moves up one more step, so 15.0 becomes 20
            // and the largest bar stays below the top of the axis.
            if (value == it.toFloat()) it + 5 else it
        }.coerceAtLeast(10)
    }


}
