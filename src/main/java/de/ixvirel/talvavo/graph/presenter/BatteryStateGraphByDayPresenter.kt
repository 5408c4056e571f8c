/*
 * Draws the primary battery's charge level over one day as a single line chart, built from the
 * device controller's one-day operation data and the battery state's nominal capacity. takeView
 * subscribes to the operation-data stream and to the device context and connection streams, and
 * onViewDestroyed cancels them all, so the two calls come in pairs. Each operation-data emission
 * updates isLoading, then rebuilds the legend, axis and chart adapters on the main thread, then
 * starts the chart's enter animation. displayEmptyState fills the legend and both axes with the
 * same ticks but sets no chart entries.
 */
package de.ixvirel.talvavo.graph.presenter

import android.content.Context
import android.view.View

import de.ralnelin.android.logger.error
import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import de.ixvirel.talvavo.graph.view.LegendView
import de.ixvirel.talvavo.graph.view.charts.BaseChartView
import de.ixvirel.talvavo.graph.view.charts.LineChartView
import de.ixvirel.talvavo.graph.view.charts.LineChartView.Mean
import de.ixvirel.talvavo.graph.view.core.ViewPosition
import de.ixvirel.talvavo.graph.view.model.Fraction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BatteryStateGraphByDayPresenter @Inject constructor(context: Context,
                                                          deviceController: DeviceController
) : BaseGraphPresenter<Mean>(context, deviceController) {
    // holds the stream subscriptions while a view is attached
    private val streamDisposable = CompositeDisposable()

    override val abscissasAxisLabel: Int? = R.string.axis_label_hours

    /**
     * Both ordinate titles are null, so only the hours axis gets a title.
     */
    override val primaryOrdinateAxisLabel: Int? = null

    override val secondaryOrdinateAxisLabel: Int? = null

    override fun createChartView(): BaseChartView<Mean> {
        // A new LineChartView is built on each call.
        return LineChartView(context)
    }

    /**
     * This is true only when both stream values and the nominal capacity exist and the operation
     * data is not empty.
     */
    override fun hasData(): Boolean {
        // This reads the streams' current values instead of subscribing. The return inside the
        // nested lets leaves the method at once, and any null along the way falls through to
        // false.
        deviceController.oneDayOperationDataOutputStream.value?.let { operationData ->
            deviceController.batteryStateStream.value?.primaryBatteryNominalCapacity?.let {
                return operationData.isNotEmpty()
            }
        }
        return false
    }


    override fun takeView(view: View) {
        super.takeView(view)

        // Both subscriptions go into the same composite, so the single clear in onViewDestroyed
        // stops both.
        streamDisposable.add(observeOperationData())
        streamDisposable.add(observeDeviceState())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // clear, not dispose: the composite takes the subscriptions of the next takeView.
        streamDisposable.clear()
    }

    private fun observeOperationData(): Disposable = deviceController.oneDayOperationDataOutputStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This runs on the main thread before onDataSourceChanged, so isLoading is updated
                // before the adapters are refilled.
                isLoading.set(determineState())
            }
            .flatMap {
                // fromCallable runs the update on the main thread, since no scheduler is set
                // inside. An exception thrown there ends the subscription and is logged by the
                // error callback below.
                Observable.fromCallable { onDataSourceChanged(it) }
            }
            .doAfterNext {
                // This runs after the empty onNext, so the animation starts once the adapters hold
                // the new items.
                mChartView?.startEnterAnimation()
            }
            .subscribe({
            }, { error(this, "error occurred", it) })

    /**
     * The context and connection subscriptions are wrapped into one Disposable, so clearing the
     * outer composite disposes both.
     */
    private fun observeDeviceState(): Disposable = CompositeDisposable(
            // observe device context changes
            deviceController.deviceContextStream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        serviceAvailable.set(it.photovoltaicService.enabled)
                    },
            // observe connection state changes
            deviceController.connectionStateStream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Any state other than CONNECTED sets connected to false.
                        connected.set(it == Device.ConnectionState.CONNECTED)
                    }
    )

    /**
     * If content is null or no nominal capacity is known, the method returns before touching any
     * adapter, so the chart keeps what it showed.
     */
    internal fun onDataSourceChanged(content: ArrayList<OneDayOperationStateData>?) {
        // check if source data presented
        if (content == null) return
        // check if battery nominal capacity parameter is available
        val batteryNominalCapacity = deviceController.batteryStateStream.value?.primaryBatteryNominalCapacity
        if (batteryNominalCapacity == null) return
        // collect chart entries
        val entries = ArrayList<Mean>()
        // prepare line data set for the chart
        content.forEach {
            // Records with a null primaryBatteryCapacity are skipped, so entries can be shorter
            // than content.
            it.primaryBatteryCapacity?.let {
                // use relative float value in range of 0 to 1 where 0 corresponds to 0% point
                // on the ordinate axis and 1 corresponds to 100% point on the ordinate axis
                val relativeCapacity = it * 100f / batteryNominalCapacity
                // For example, capacity 30 with nominal 40 gives 75, stored as 0.75. Capacity 50
                // with nominal 40 gives 125, which is capped to 100 and stored as 1.0. Only the
                // upper bound is capped.
                entries += Mean(relativeCapacity.coerceAtMost(100f) / 100f)
            }
        }
        // force legend data
        mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())

        // prepare abscissa data
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())

        // prepare primary ordinate data
        createPrimaryOrdinateAdapterData(content).also {
            mPrimaryOrdinateViewAdapter?.setItems(*it.toTypedArray())
            // With nine ordinate ticks this is 1 / 8 = 0.125, which matches their spacing.
            mChartView?.guidelineFraction = 1f / (it.size - 1)
        }

        // set chart data
        mChartViewAdapter?.setItems(*entries.toTypedArray())
    }

    /**
     * The ordinate ticks come from the same nine-tick list as with data. No chart adapter items
     * are set here.
     */
    override fun displayEmptyState() {
        info(this, "Data not ready: show placeholder UI")
        // prepare legend
        mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
        // prepare abscissa data
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())

        // prepare primary ordinate data
        createPrimaryOrdinatePlaceholderAdapterData().also {
            mPrimaryOrdinateViewAdapter?.setItems(*it.toTypedArray())
            mChartView?.guidelineFraction = 1f / (it.size - 1)
        }
    }

    /**
     * A single legend item for the charge level, placed at START in dark blue.
     */
    private fun createLegendAdapterData(): List<LegendView.Item> = arrayListOf(
            LegendView.Item(
                    R.string.legend_label_charge_level,
                    ViewPosition.START, R.color.dark_blue))

    /**
     * createPrimaryOrdinateAdapterData ignores its argument, so the placeholder ticks are
     * identical to the real ones.
     */
    private fun createPrimaryOrdinatePlaceholderAdapterData(): List<Fraction> =
            createPrimaryOrdinateAdapterData(arrayListOf())

    /**
     * Nine ticks run from 0 to 1 in eighths. The even ones carry the percent labels 0, 25, 50, 75
     * and 100 with true. The odd ones carry "0" with false.
     */
    private fun createPrimaryOrdinateAdapterData(data: ArrayList<OneDayOperationStateData>): List<Fraction> {
        return arrayListOf<Fraction>(
                Fraction(0 * (1f / 8), "0", true),
                Fraction(1 * (1f / 8), "0", false),
                Fraction(2 * (1f / 8), "25", true),
                Fraction(3 * (1f / 8), "0", false),
                Fraction(4 * (1f / 8), "50", true),
                Fraction(5 * (1f / 8), "0", false),
                Fraction(6 * (1f / 8), "75", true),
                Fraction(7 * (1f / 8), "0", false),
                Fraction(8 * (1f / 8), "100", true)

        )
    }

    /**
     * Twenty-five ticks run from 0 to 1 in steps of 1/24. The first is labelled from a resource
     * string, and every third tick up to "- 24" is labelled with true. The rest are empty with
     * false.
     */
    private fun createAbscissasAdapterData(): ArrayList<Fraction> {
        return arrayListOf(
                Fraction(0 * (1f / 24), fromResources(R.string.axis_label_now), true),
                Fraction(1 * (1f / 24), "", false),
                Fraction(2 * (1f / 24), "", false),
                Fraction(3 * (1f / 24), "- 3", true),
                Fraction(4 * (1f / 24), "", false),
                Fraction(5 * (1f / 24), "", false),
                Fraction(6 * (1f / 24), "- 6", true),
                Fraction(7 * (1f / 24), "", false),
                Fraction(8 * (1f / 24), "", false),
                Fraction(9 * (1f / 24), "- 9", true),
                Fraction(10 * (1f / 24), "", false),
                Fraction(11 * (1f / 24), "", false),
                Fraction(12 * (1f / 24), "- 12", true),
                Fraction(13 * (1f / 24), "", false),
                Fraction(14 * (1f / 24), "", false),
                Fraction(15 * (1f / 24), "- 15", true),
                Fraction(16 * (1f / 24), "", false),
                Fraction(17 * (1f / 24), "", false),
                Fraction(18 * (1f / 24), "- 18", true),
                Fraction(19 * (1f / 24), "", false),
                Fraction(20 * (1f / 24), "", false),
                Fraction(21 * (1f / 24), "- 21", true),
                Fraction(22 * (1f / 24), "", false),
                Fraction(23 * (1f / 24), "", false),
                Fraction(24 * (1f / 24), "- 24", true)
        )
    }
}
