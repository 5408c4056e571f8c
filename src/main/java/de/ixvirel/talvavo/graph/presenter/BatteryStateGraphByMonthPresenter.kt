/*
 * Turns the device's list of operation records into a stacked bar chart, where each bar spans a
 * record's minimum and maximum battery capacity as a fraction of the nominal capacity. When a view
 * is taken, it subscribes to the operation-data, device-context and connection-state streams. Each
 * operation list first updates the loading flag, then rebuilds the legend, both axes and the bars
 * on the main thread, and then starts the chart's enter animation. displayEmptyState fills the
 * legend and axes with the same fixed scale but leaves the bars alone. All subscriptions live in
 * one composite that onViewDestroyed clears, so each takeView starts from an empty set.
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
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import de.ixvirel.talvavo.domain.socket.OperationStateData
import de.ixvirel.talvavo.graph.view.LegendView
import de.ixvirel.talvavo.graph.view.charts.BaseChartView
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
 * Controls data and renders to the view the correspondent changes when data sources changes.
 *
 * @property context the context.
 * @property deviceController the layer that communicates with the connected device.
 *
 */
class BatteryStateGraphByMonthPresenter @Inject constructor(
    context: Context,
    deviceController: DeviceController
) : BaseGraphPresenter<StackedBarChartView.Mean>(context, deviceController) {
    // region UI Contract Implementation
    override val abscissasAxisLabel: Int? = R.string.axis_label_days
    /**
     * Only the abscissa gets a label resource here; both ordinate labels are null.
     */
    override val primaryOrdinateAxisLabel: Int? = null
    override val secondaryOrdinateAxisLabel: Int? = null
    //endregion

    // region Internal Properties
    /**
     * Stream disposable.
     */
    private var streamDisposable = CompositeDisposable()
    //endregion

    // region Internal Implementation
    override fun createChartView(): BaseChartView<StackedBarChartView.Mean> {
        // The chart's Mean type is the element type that onDataSourceChanged later hands to the
        // chart adapter as a bar.
        return StackedBarChartView(context)
    }

    /**
     * Reads the latest cached values of both streams rather than waiting for an emission, so the
     * answer reflects only what has already arrived.
     */
    override fun hasData(): Boolean {
        // Both an operation list with at least one entry and a battery state with its nominal
        // capacity are required. Otherwise the empty state is used.
        return deviceController.operationDataOutputStream.value.isNullOrEmpty().not()
                && deviceController.batteryStateStream.value?.primaryBatteryNominalCapacity != null
    }
    // endregion

    // region Life Cycle
    override fun takeView(view: View) {
        // The subscriptions are added after the base call, and every call adds new ones, which
        // stay active until onViewDestroyed clears the composite.
        super.takeView(view)
        streamDisposable.add(observeOperationData())
        streamDisposable.add(observeDeviceState())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // clear, not dispose: a disposed composite would end at once what the next takeView adds.
        streamDisposable.clear()
    }

    /**
     * Observe [ArrayList]<[OperationStateData]> stream from connected device.
     */
    private fun observeOperationData(): Disposable {
        // subscribeOn moves the subscription to the io scheduler, and observeOn delivers every
        // later step, including the callable inside flatMap, on the main thread. fromCallable has
        // no scheduler of its own, so it runs synchronously on that thread and can touch the
        // adapters.
        return deviceController.operationDataOutputStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The loading flag is refreshed from determineState for every emitted list, before
                // the chart is rebuilt from that list.
                isLoading.set(determineState())
            }
            .flatMap { content: ArrayList<OperationStateData> ->
                return@flatMap Observable.fromCallable {
                    // onDataSourceChanged returns Unit, so each inner Observable emits a single
                    // Unit and completes. The subscriber below therefore receives nothing useful.
                    return@fromCallable onDataSourceChanged(content)
                }
            }
            .doAfterNext {
                // Runs once per rebuilt list, after the adapters have been filled. If no chart
                // view exists yet, the safe call skips it.
                mChartView?.startEnterAnimation()
            }
            .subscribe({
                // Do nothing
            }, {
                // An error ends this subscription, so no further lists reach the chart until a
                // later takeView subscribes again.
                error("error occurred", it)
            })
    }

    /**
     * Observe [DeviceContext] and [Device.ConnectionState] stream from connected device.
     */
    private fun observeDeviceState(): Disposable {
        // The two streams are subscribed separately because they feed different flags; their
        // handles are combined below.
        val deviceContextStream: Disposable = deviceController.deviceContextStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emitted context overwrites the service flag with the enabled state of its
                // photovoltaic service.
                serviceAvailable.set(it.photovoltaicService.enabled)
            }
        val connectionStateStream: Disposable = deviceController.connectionStateStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every state other than CONNECTED sets the flag to false.
                connected.set(it == Device.ConnectionState.CONNECTED)
            }
        // Wrapping both handles in one composite lets the single add in takeView, and the later
        // clear, cover both subscriptions.
        return CompositeDisposable(deviceContextStream, connectionStateStream)
    }
    //endregion

    // region Data Binding
    fun onDataSourceChanged(content: ArrayList<OperationStateData>?) {
        // The method is public and accepts null. A null list leaves every adapter untouched.
        if (content == null) {
            return
        }
        // Only the first 30 entries are kept. With 45 entries, 30 bars are built; with 12 entries,
        // only 12 are built.
        val operationData: MutableList<OperationStateData> = content.take(30).toMutableList()
        // If the battery state or its nominal capacity is missing, the method returns before any
        // adapter is touched, so the views keep whatever they showed last, as hasData reports.
        val batteryState: BatteryStateData = deviceController.batteryStateStream.value ?: return
        val nominalCapacity: Long = batteryState.primaryBatteryNominalCapacity ?: return
        /* Compute the bar limits relative to the nominal capacity.*/
        val barData: ArrayList<StackedBarChartView.Mean> = ArrayList()
        // Entries with a null minimum or maximum are drawn as empty bars, so every later bar keeps
        // its slot.
        for (entry in operationData) {
            val minimumBatteryCapacity: Long? = entry.primaryBatteryCapacityMin
            val maximumBatteryCapacity: Long? = entry.primaryBatteryCapacityMax
            if (minimumBatteryCapacity == null || maximumBatteryCapacity == null) {
                barData.add(StackedBarChartView.Mean(0F, 0F))
                continue
            }
            // Worked example: with a minimum of 3000 and a nominal capacity of 4000, the steps
            // give 100 * 3000 / 4000 = 75, which stays 75 under the cap and becomes 0.75. Only the
            // upper end is capped, so a value below zero would pass through unchanged.
            val lowerBarLimit: Float =
                (100F * minimumBatteryCapacity / nominalCapacity).coerceAtMost(100F).div(100F)
            // With a maximum of 5000 against 4000, the steps give 125, capped to 100, which
            // becomes 1.0. A bar therefore never extends past the top tick at 1.0.
            val upperBarLimit: Float =
                (100F * maximumBatteryCapacity / nominalCapacity).coerceAtMost(100F).div(100F)
            // The lower and upper limits are passed to Mean in that order, so each bar reaches
            // from the minimum fraction to the maximum fraction.
            barData.add(StackedBarChartView.Mean(lowerBarLimit, upperBarLimit))
        }
        /* Bind values to the legend layout.*/
        val beforeBindingDataSet: MutableList<LegendView.Item> = createLegendAdapterData()
        // The legend is rebuilt from scratch on every emission with the same two items.
        mLegendAdapter?.setItems(*beforeBindingDataSet.toTypedArray())
        /* Bind values to the bar-chart unit layout.*/
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
        /* Fixed percentage scale for the y-axis.
        * Note:
        * We keep the current values range: [0 - 100]. */
        val yAxis: MutableList<Fraction> = createPrimaryOrdinateAdapterData(operationData)
        // Nine fraction items from 0 to 1 are set on the primary ordinate.
        mPrimaryOrdinateViewAdapter?.setItems(*yAxis.toTypedArray())
        // With nine ticks this is 1 / (9 - 1) = 0.125, which matches the eighth steps of the tick
        // values.
        mChartView?.guidelineFraction = 1F.div(yAxis.size - 1)
        /* Bind values to the chart layout.*/
        mChartViewAdapter?.setItems(*barData.reversed().toTypedArray())
    }

    /**
     * Fills the legend, abscissa and ordinate exactly as onDataSourceChanged does, but never sets
     * items on the chart adapter, so any bars already held stay in place.
     */
    override fun displayEmptyState() {
        info("Data not ready: show placeholder UI")
        // The same two legend items are used here as in the data path, so the legend does not
        // change between the empty state and the data state.
        val beforeBindingDataSet: MutableList<LegendView.Item> = createLegendAdapterData()
        mLegendAdapter?.setItems(*beforeBindingDataSet.toTypedArray())
        /* Bind values to content views. */
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
        /* Fixed percentage scale for the y-axis.
        * Note:
        * We keep the current values range: [0 - 100]. */
        val yAxis: MutableList<Fraction> = createPrimaryOrdinatePlaceholderAdapterData()
        // The placeholder scale has the same nine ticks, so the ordinate looks identical with or
        // without data.
        mPrimaryOrdinateViewAdapter?.setItems(*yAxis.toTypedArray())
        // This again comes to 1 / 8 = 0.125.
        mChartView?.guidelineFraction = 1F.div(yAxis.size - 1)
    }

    /**
     * Set content for the legend adapter.
     */
    private fun createLegendAdapterData(): MutableList<LegendView.Item> {
        // The minimum item comes before the maximum item, and both use the START position. Each
        // item pairs a label resource with a tint color resource.
        return ArrayList<LegendView.Item>().apply {
            add(
                element = LegendView.Item(
                    text = R.string.legend_label_minimum_measured_value,
                    position = ViewPosition.START,
                    tintColorRes = R.color.minValueBarColor
                )
            )
            add(
                element = LegendView.Item(
                    text = R.string.legend_label_maximum_measured_value,
                    position = ViewPosition.START,
                    tintColorRes = R.color.maxValueBarColor
                )
            )
        }
    }

    private fun createPrimaryOrdinatePlaceholderAdapterData(): MutableList<Fraction> {
        // The scale body never reads its content, so passing an empty list yields the same nine
        // ticks as the data path.
        return createPrimaryOrdinateAdapterData(content = ArrayList())
    }

    private fun createPrimaryOrdinateAdapterData(
        content: List<OperationStateData>
    ): MutableList<Fraction> {
        // There are nine ticks at eighths of the height. Visible ticks carry 0, 25, 50, 75 and 100;
        // the hidden ticks in between are labelled "0".
        return ArrayList<Fraction>().apply {
            // At value 0 * 0.125 = 0, the bottom of the axis, matching a bar limit of 0 capacity.
            add(
                element = Fraction(
                    value = 0 * 1F.div(8),
                    label = "0",
                    visible = true
                )
            )
            // Odd eighths stay hidden, so only every second tick shows a label.
            add(
                element = Fraction(
                    value = 1 * 1F.div(8),
                    label = "0",
                    visible = false
                )
            )
            // At 2 * 0.125 = 0.25, matching a capacity fraction of 0.25, such as 1000 of 4000.
            add(
                element = Fraction(
                    value = 2 * 1F.div(8),
                    label = "25",
                    visible = true
                )
            )
            add(
                element = Fraction(
                    value = 3 * 1F.div(8),
                    label = "0",
                    visible = false
                )
            )
            // At 4 * 0.125 = 0.5, the middle of the axis.
            add(
                element = Fraction(
                    value = 4 * 1F.div(8),
                    label = "50",
                    visible = true
                )
            )
            add(
                element = Fraction(
                    value = 5 * 1F.div(8),
                    label = "0",
                    visible = false
                )
            )
            // At 6 * 0.125 = 0.75, the height reached by the 3000-of-4000 example above.
            add(
                element = Fraction(
                    value = 6 * 1F.div(8),
                    label = "75",
                    visible = true
                )
            )
            add(
                element = Fraction(
                    value = 7 * 1F.div(8),
                    label = "0",
                    visible = false
                )
            )
            // At 8 * 0.125 = 1.0, the top of the axis, which is where the cap places any capacity
            // at or above nominal.
            add(
                element = Fraction(
                    value = 8 * 1F.div(8),
                    label = "100",
                    visible = true
                )
            )
        }
    }

    /**
     * Each tick k sits at k / 30 of the width. For example, tick 15 lands at 0.5.
     */
    private fun createAbscissasAdapterData(): ArrayList<Fraction> {
        // There are 31 ticks at thirtieths of the width, from today back to "- 30". Every fifth
        // tick is labelled.
        return ArrayList<Fraction>().apply {
            // Only this first label is resolved from a string resource; the other thirty are
            // literal text.
            add(
                Fraction(
                    value = 0 * 1F.div(30), // 0 * 0,033
                    label = fromResources(resId = R.string.axis_label_today),
                    visible = true
                )
            )
            add(
                Fraction(
                    value = 1 * 1F.div(30), // 1 * 0,033
                    label = "- 1",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 2 * 1F.div(30), // 2 * 0,033
                    label = "- 2",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 3 * 1F.div(30), // 3 * 0,033
                    label = "- 3",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 4 * 1F.div(30), // 4 * 0,033
                    label = "- 4",
                    visible = false
                )
            )
            // At 5 / 30, about 0.167, this is the first labelled tick after the first.
            add(
                Fraction(
                    value = 5 * 1F.div(30), // 5 * 0,033
                    label = "- 5",
                    visible = true
                )
            )
            add(
                Fraction(
                    value = 6 * 1F.div(30), // 6 * 0,033
                    label = "- 6",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 7 * 1F.div(30), // 7 * 0,033
                    label = "- 7",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 8 * 1F.div(30), // 8 * 0,033
                    label = "- 8",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 9 * 1F.div(30), // 9 * 0,033
                    label = "- 9",
                    visible = false
                )
            )
            // At 10 / 30, about 0.333. Labelled ticks repeat at every multiple of five.
            add(
                Fraction(
                    value = 10 * 1F.div(30), // 10 * 0,033
                    label = "- 10",
                    visible = true
                )
            )
            add(
                Fraction(
                    value = 11 * 1F.div(30), // 11 * 0,033
                    label = "- 11",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 12 * 1F.div(30), // 12 * 0,033
                    label = "- 12",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 13 * 1F.div(30), // 13 * 0,033
                    label = "- 13",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 14 * 1F.div(30), // 14 * 0,033
                    label = "- 14",
                    visible = false
                )
            )
            // At 15 / 30 = 0.5, the labelled tick in the middle of the width.
            add(
                Fraction(
                    value = 15 * 1F.div(30), // 15 * 0,033
                    label = "- 15",
                    visible = true
                )
            )
            add(
                Fraction(
                    value = 16 * 1F.div(30), // 16 * 0,033
                    label = "- 16",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 17 * 1F.div(30), // 17 * 0,033
                    label = "- 17",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 18 * 1F.div(30), // 18 * 0,033
                    label = "- 18",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 19 * 1F.div(30), // 19 * 0,033
                    label = "- 19",
                    visible = false
                )
            )
            // At 20 / 30, about 0.667.
            add(
                Fraction(
                    value = 20 * 1F.div(30), // 20 * 0,033
                    label = "- 20",
                    visible = true
                )
            )
            add(
                Fraction(
                    value = 21 * 1F.div(30), // 21 * 0,033
                    label = "- 21",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 22 * 1F.div(30), // 22 * 0,033
                    label = "- 22",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 23 * 1F.div(30), // 23 * 0,033
                    label = "- 23",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 24 * 1F.div(30), // 24 * 0,033
                    label = "- 24",
                    visible = false
                )
            )
            // At 25 / 30, about 0.833.
            add(
                Fraction(
                    value = 25 * 1F.div(30), // 25 * 0,033
                    label = "- 25",
                    visible = true
                )
            )
            add(
                Fraction(
                    value = 26 * 1F.div(30), // 26 * 0,033
                    label = "- 26",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 27 * 1F.div(30), // 27 * 0,033
                    label = "- 27",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 28 * 1F.div(30), // 28 * 0,033
                    label = "- 28",
                    visible = false
                )
            )
            add(
                Fraction(
                    value = 29 * 1F.div(30), // 29 * 0,033
                    label = "- 29",
                    visible = false
                )
            )
            // At 30 / 30 = 1.0, the last tick sits at the far edge, giving 31 ticks in all, one
            // more than the most bars the data path builds.
            add(
                Fraction(
                    value = 30 * 1F.div(30), // 30 * 0,033
                    label = "- 30",
                    visible = true
                )
            )
        }
    }
    // endregion
}
