/*
 * Shows a stacked bar chart of the minimum and maximum battery capacity for up to seven
 * operation-data entries, each scaled against the battery's nominal capacity. takeView subscribes
 * to the operation data stream and to the device context and connection streams. Each operation
 * data emission sets isLoading and then rebuilds the legend, axes and bars on the main thread.
 * After that rebuild the chart's enter animation starts. Both subscriptions sit in
 * streamDisposable until onViewDestroyed clears them, and displayEmptyState fills only the legend
 * and axes.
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
import de.ixvirel.talvavo.graph.view.charts.StackedBarChartView
import de.ixvirel.talvavo.graph.view.core.ViewPosition
import de.ixvirel.talvavo.graph.view.model.Fraction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Battery state presenter for the last seven days
 */
class BatteryStateGraphByWeekPresenter @Inject constructor(
    context: Context,
    deviceController: DeviceController
) : BaseGraphPresenter<StackedBarChartView.Mean>(context, deviceController) {

    /**
     * Collects the two disposables added by each takeView call, so they can be ended as one.
     */
    private val streamDisposable = CompositeDisposable()

    /**
     * Neither ordinate axis gets a label resource; only the abscissa is labelled, with days.
     */
    override val primaryOrdinateAxisLabel: Int? = null

    override val secondaryOrdinateAxisLabel: Int? = null

    override val abscissasAxisLabel: Int? = R.string.axis_label_days

    override fun createChartView() = StackedBarChartView(context)

    /**
     * The as? cast turns a current value that is not an ArrayList into null, which counts as no
     * data. Data also needs a known nominal capacity, the same two inputs without which
     * onDataSourceChanged returns early.
     */
    override fun hasData(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val operationStateDataStream =
            deviceController.operationDataOutputStream.value as? ArrayList<OperationStateData>
        return !operationStateDataStream.isNullOrEmpty()
                && deviceController.batteryStateStream.value?.primaryBatteryNominalCapacity != null
    }

    /**
     * Each call adds two more subscriptions, so it is meant to pair with onViewDestroyed.
     */
    override fun takeView(view: View) {
        super.takeView(view)

        streamDisposable.add(observeOperationData())
        streamDisposable.add(observeDeviceState())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Ends both stream subscriptions together with the view; clear keeps the composite usable.
        streamDisposable.clear()
    }

    /**
     * Work moves to the main thread before doOnNext, so isLoading, onDataSourceChanged and the
     * enter animation all run there. fromCallable inside flatMap runs at once, because no
     * scheduler is given. An exception from the rebuild reaches the error handler, is logged, and
     * ends this subscription.
     */
    private fun observeOperationData(): Disposable {
        return deviceController.operationDataOutputStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isLoading.set(determineState()) }
            .flatMap { operationDataList ->
                Observable.fromCallable { onDataSourceChanged(operationDataList) }
            }
            .doAfterNext { mChartView?.startEnterAnimation() }
            .subscribe({
            }, { throwable -> error(this, "error occurred", throwable) })
    }

    /**
     * The two subscriptions are wrapped in one CompositeDisposable, so streamDisposable ends them
     * together. connected is true only for the CONNECTED state.
     */
    private fun observeDeviceState(): Disposable {
        val serviceObservable =
            deviceController.deviceContextStream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { deviceContext -> serviceAvailable.set(deviceContext.photovoltaicService.enabled) }
        val connectionObservable = deviceController.connectionStateStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectionState -> connected.set(connectionState == Device.ConnectionState.CONNECTED) }

        return CompositeDisposable(serviceObservable, connectionObservable)
    }

    /**
     * Uses at most the first seven entries. Null content or a missing nominal capacity returns
     * before any adapter or the chart is touched.
     */
    internal fun onDataSourceChanged(content: ArrayList<OperationStateData>?) {
        val dataSource = content?.take(7) ?: return
        val dataSourceList = dataSource.toMutableList()
        val nominalCapacity =
            deviceController.batteryStateStream.value?.primaryBatteryNominalCapacity ?: return

        // 1. add legend
        mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
        // 2. add abscissas items
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
        // 3. add primary ordinate items
        val primaryOrdinateAdapterData = createPrimaryOrdinateAdapterData(dataSourceList)
        mPrimaryOrdinateViewAdapter?.setItems(*primaryOrdinateAdapterData.toTypedArray())
        // With the nine ordinate items, 1 / (9 - 1) gives 0.125, one step of the percentage scale.
        mChartView?.guidelineFraction = (1.0 / (primaryOrdinateAdapterData.size - 1)).toFloat()

        // 4. calculate diagram data (entries without min or max give an empty bar)
        val diagramList: MutableList<StackedBarChartView.Mean> = mutableListOf()
        dataSourceList.forEach {
            // An empty bar keeps the slot of its day, so later bars stay under their days.
            val min = it.primaryBatteryCapacityMin
            val max = it.primaryBatteryCapacityMax
            if (min == null || max == null) {
                diagramList.add(StackedBarChartView.Mean(0f, 0f))
                return@forEach
            }

            // Both values are capped at 100 percent and then turned into a 0 to 1 fraction. For
            // example, with nominal 200, a min of 50 gives 25 and then 0.25, and a max of 250
            // gives 125, capped to 100, then 1.0. Only the upper bound is capped.
            diagramList.add(
                StackedBarChartView.Mean(
                    minValue = (min * 100f / nominalCapacity)
                        .coerceAtMost(100f) / 100f,
                    maxValue = (max * 100f / nominalCapacity)
                        .coerceAtMost(100f) / 100f
                )
            )
        }

        // Bars are passed in reverse order of the source, so the first source entry becomes the
        // last bar.
        mChartViewAdapter?.setItems(*diagramList.asReversed().toTypedArray())
    }

    /**
     * Fills the legend and axes the same way as onDataSourceChanged but sets no bar items on the
     * chart adapter.
     */
    override fun displayEmptyState() {
        info(this, "Data not ready: show placeholder UI")

        // 1. add legend
        mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
        // 2. add abscissas items
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
        // 3. add primary ordinate items
        val primaryOrdinateAdapterData = createPrimaryOrdinatePlaceholderAdapterData()
        mPrimaryOrdinateViewAdapter?.setItems(*primaryOrdinateAdapterData.toTypedArray())
        mChartView?.guidelineFraction = (1.0 / (primaryOrdinateAdapterData.size - 1)).toFloat()
    }

    private fun createLegendAdapterData(): List<LegendView.Item> {
        return arrayListOf(
            LegendView.Item(
                R.string.legend_label_minimum_measured_value,
                ViewPosition.START,
                R.color.minValueBarColor
            ),
            LegendView.Item(
                R.string.legend_label_maximum_measured_value,
                ViewPosition.START,
                R.color.maxValueBarColor
            )
        )
    }

    /**
     * createPrimaryOrdinateAdapterData does not read its argument, so the placeholder scale is
     * identical to the data scale.
     */
    private fun createPrimaryOrdinatePlaceholderAdapterData(): List<Fraction> {
        val emptyList: ArrayList<OperationStateData> = arrayListOf()
        return createPrimaryOrdinateAdapterData(emptyList)
    }

    private fun createPrimaryOrdinateAdapterData(
        dataList: List<OperationStateData>
    ): List<Fraction> {
        // Builds nine fractions from 0 to 1 in steps of 0.125. Every even step carries a true flag
        // and a percent label of 0, 25, 50, 75 or 100; odd steps carry "0" and false.
        val maxHeight = 8
        // percentage scale from 0 to 100 in 8 lines
        val multiplier = 1.0f / maxHeight
        return arrayListOf(
            Fraction(multiplier * 0, "0", true),
            Fraction(multiplier * 1, "0", false),
            Fraction(multiplier * 2, "25", true),
            Fraction(multiplier * 3, "0", false),
            Fraction(multiplier * 4, "50", true),
            Fraction(multiplier * 5, "0", false),
            Fraction(multiplier * 6, "75", true),
            Fraction(multiplier * 7, "0", false),
            Fraction(multiplier * 8, "100", true)
        )
    }


    /**
     * Eight ticks sit at i / 7, from 0 to 1. Tick 0 shows the resource label, and the others show
     * "- i", so i = 3 shows "- 3". Even ticks get a true flag.
     */
    private fun createAbscissasAdapterData(): ArrayList<Fraction> {
        val tickCount = 8
        val multiplier = 1.0f / (tickCount - 1)
        val xAxisList = arrayListOf<Fraction>()

        for (i in 0 until tickCount) {
            var timeLabel: String
            if (i == 0) {
                timeLabel = fromResources(R.string.axis_label_today)
            } else {
                timeLabel = "- $i"
            }
            xAxisList.add(Fraction(multiplier * i, timeLabel, i % 2 == 0))
        }
        return xAxisList
    }
}
