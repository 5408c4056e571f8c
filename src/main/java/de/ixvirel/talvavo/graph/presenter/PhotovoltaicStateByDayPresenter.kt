/*
 * Presents one day of photovoltaic panel amperage as a line chart and marks each point with
 * whether the controller reported the REDUCE status flag. takeView subscribes to the one-day
 * operation data stream and to the device context and connection streams, and onViewDestroyed
 * clears those subscriptions. Each data emission updates isLoading, then onDataSourceChanged
 * scales the readings against a ceiling rounded up in five-amp steps and fills the legend, hour
 * axis, amperage axis and chart adapters, after which the enter animation starts.
 * displayEmptyState fills the same adapters with a fixed 0–10 scale and leaves the chart data
 * untouched.
 */
package de.ixvirel.talvavo.graph.presenter

import android.content.Context
import android.view.View
import de.ralnelin.android.logger.error
import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.domain.model.bitfield.hasFlag
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import de.ixvirel.talvavo.graph.view.LegendView
import de.ixvirel.talvavo.graph.view.charts.BaseChartView
import de.ixvirel.talvavo.graph.view.charts.LineChartView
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
 * Presenter (ViewModel) for the photovoltaic state over one day.
 */
class PhotovoltaicStateByDayPresenter @Inject constructor(
    context: Context,
    deviceController: DeviceController
) : BaseGraphPresenter<LineChartView.Mean>(context, deviceController) {

    override val primaryOrdinateAxisLabel: Int? = null
    override val secondaryOrdinateAxisLabel: Int? = null
    override val abscissasAxisLabel: Int? = R.string.axis_label_hours
    /**
     * Holds the subscriptions made in takeView; clear() disposes them but keeps the container
     * usable, so a later takeView can add new ones.
     */
    private var streamDisposable = CompositeDisposable()

    override fun createChartView(): BaseChartView<LineChartView.Mean> {
        return LineChartView(context)
    }

    /**
     * True only when the operation list has a non-null, non-empty value and the photovoltaic state
     * stream also holds a value.
     */
    override fun hasData(): Boolean {
        return (deviceController.oneDayOperationDataOutputStream.value != null &&
                deviceController.oneDayOperationDataOutputStream.value!!.isNotEmpty()) &&
                deviceController.photovoltaicStateStream.value != null
    }

    /**
     * Each call adds two more disposables, so it is meant to be paired with onViewDestroyed before
     * being called again.
     */
    override fun takeView(view: View) {
        super.takeView(view)
        streamDisposable.add(observeOperationData())
        streamDisposable.add(observeDeviceState())
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        streamDisposable.clear()
    }

    /**
     * fromCallable has no scheduler of its own, so onDataSourceChanged runs on the main thread set
     * by observeOn; doAfterNext then starts the animation once the adapters are filled. An error
     * is logged and ends this subscription.
     */
    private fun observeOperationData(): Disposable {
        return deviceController.oneDayOperationDataOutputStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isLoading.set(determineState()) }
            .flatMap { Observable.fromCallable { onDataSourceChanged(it) } }
            .doAfterNext { mChartView?.startEnterAnimation() }
            .subscribe({}, { error("error occurred", it) })
    }

    /**
     * Both subscriptions are bundled into one disposable, so clearing streamDisposable stops both.
     */
    private fun observeDeviceState(): Disposable {
        val deviceContextSubscription = deviceController.deviceContextStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                serviceAvailable.set(it.batteryService.enabled)
            }
        val connectionStateSubscription = deviceController.connectionStateStream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                connected.set(it == Device.ConnectionState.CONNECTED)
            }
        return CompositeDisposable(deviceContextSubscription, connectionStateSubscription)
    }

    /**
     * A null list, or one with no non-null amperage, returns early and leaves every adapter
     * unchanged. Entries with null amperage are skipped, so the chart can hold fewer points than
     * the input list.
     */
    fun onDataSourceChanged(data: ArrayList<OneDayOperationStateData>?) {
        data?.let {
            val chartMax = it
                // Extract devied numbers
                .mapNotNull {
                    it.photovoltaicPanelsAmperage
                }
                // Find largest
                .maxOrNull()
                // Convert to float amperage
                ?.let {
                    // Example: a largest reading of 12300 gives 12.3, nextUpFive gives 15, and
                    // chartMax becomes 15000.
                    val amperageFloat = (it / 1000f)
                    // Round up to the next multiple of five and scale back to milliamperes
                    nextUpFive(amperageFloat) * 1000
                } ?: return@let
            // Parse to chart data set
            val chartData = mutableListOf<LineChartView.Mean>()

            // Each point is its reading as a fraction of chartMax, capped at 1; with chartMax
            // 15000, a reading of 7500 becomes 0.5.
            it.forEach {
                // Extract data
                val limit = it.controllerStatusFlags.hasFlag(OneDayOperationStateData.ControllerStatusFlags.REDUCE)
                it.photovoltaicPanelsAmperage?.let { currentMilli ->
                    val current = (currentMilli * 100f / chartMax)
                        .coerceAtMost(100f)
                        .div(100f)
                    // Map data
                    chartData.add(
                        LineChartView.Mean(
                            current,
                            limit
                        )
                    )
                }
            }
            // Create legend adapter data
            mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
            // Create abscissas adapter data
            mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
            // Create primary ordinate adapter data
            val primaryData =createPrimaryOrdinateAdapterData(it)
            // The ordinate list has 11 entries here, since chartMax being set means a maximum
            // exists, so the guideline fraction is 1/10.
            mPrimaryOrdinateViewAdapter?.setItems(*primaryData.toTypedArray())
            // Set the slot count of the chart view
            mChartView?.guidelineFraction = 1f / (primaryData.size - 1)
            // Create chart data adapter data
            mChartViewAdapter?.setItems(*chartData.toTypedArray())
        }
    }

    /**
     * The placeholder ordinate also has 11 entries, giving the same 0.1 guideline spacing as real
     * data.
     */
    override fun displayEmptyState() {
        info("Data not ready: show placeholder UI")
        // Create initial legend adapter data
        mLegendAdapter?.setItems(*createLegendAdapterData().toTypedArray())
        // Create initial abscissas adapter data
        mAbscissasViewAdapter?.setItems(*createAbscissasAdapterData().toTypedArray())
        // Create initial primary ordinate adapter data
        val primaryData = createPrimaryOrdinatePlaceholderAdapterData()
        mPrimaryOrdinateViewAdapter?.setItems(*primaryData.toTypedArray())
        // Set the slot count of the chart view
        mChartView?.guidelineFraction = 1f / (primaryData.size - 1)
    }

    /**
     * Two items: the measured amperage line and the current-limitation marker.
     */
    private fun createLegendAdapterData(): List<LegendView.Item> {
        return arrayListOf(
            LegendView.Item(
                R.string.legend_label_measured_amperage,
                ViewPosition.START,
                R.color.dark_blue
            ),
            LegendView.Item(
                R.string.legend_label_current_limitation,
                ViewPosition.START,
                R.color.orange
            )
        )
    }

    /**
     * 25 ticks spread evenly from 0 to 1 at 1/24 steps; only position 0 and every third hour are
     * visible with a label.
     */
    private fun createAbscissasAdapterData(): ArrayList<Fraction> {
        // One day has 24 hours
        val hourStep = 1f / 24f
        return arrayListOf(
            Fraction(0 * hourStep, fromResources(R.string.axis_label_now), true),
            Fraction(1 * hourStep, "", false),
            Fraction(2 * hourStep, "", false),
            Fraction(3 * hourStep, "- 3", true),
            Fraction(4 * hourStep, "", false),
            Fraction(5 * hourStep, "", false),
            Fraction(6 * hourStep, "- 6", true),
            Fraction(7 * hourStep, "", false),
            Fraction(8 * hourStep, "", false),
            Fraction(9 * hourStep, "- 9", true),
            Fraction(10 * hourStep, "", false),
            Fraction(11 * hourStep, "", false),
            Fraction(12 * hourStep, "- 12", true),

            Fraction(13 * hourStep, "", false),
            Fraction(14 * hourStep, "", false),
            Fraction(15 * hourStep, "- 15", true),
            Fraction(16 * hourStep, "", false),
            Fraction(17 * hourStep, "", false),
            Fraction(18 * hourStep, "- 18", true),
            Fraction(19 * hourStep, "", false),
            Fraction(20 * hourStep, "", false),
            Fraction(21 * hourStep, "- 21", true),
            Fraction(22 * hourStep, "", false),
            Fraction(23 * hourStep, "", false),
            Fraction(24 * hourStep, "- 24", true)
        )
    }

    /**
     * Repeats the max search and rounding of onDataSourceChanged, so the axis labels match the
     * chart scale. It returns intermediarySteps + 1 entries, or an empty list when no amperage is
     * present.
     */
    private fun createPrimaryOrdinateAdapterData(
        data: ArrayList<OneDayOperationStateData>,
        intermediarySteps: Int = 10
    ): List<Fraction> {
        return data
            // Extract devided numbers
            .mapNotNull {
                it.photovoltaicPanelsAmperage
            }
            // Find largest
            .maxOrNull()
            // Convert to float amps
            ?.let {
                val converted = it.toFloat() / 1000f
                val nextUpFive = nextUpFive(converted)
                    // Example: a max of 12300 gives a top of 15; labels run 0, 2, 3, 5, … 15, and
                    // only the even indexes (0, 3, 6, 9, 12, 15) are visible.
                    return@let (1f / intermediarySteps).let { step ->
                        val result = mutableListOf<Fraction>()
                        // Flips after every entry, so visibility alternates starting with the
                        // first; with 10 steps, both the first and last entries are shown.
                        var visible = true
                        for (i in 0..intermediarySteps) {
                            val percentage = (i * step)
                            val value = nextUpFive * percentage
                            // Formats with no decimals, so fractional values are rounded for
                            // display, e.g. 1.5 becomes "2".
                            val label =  String.format("%.0f", value)
                            result.add(Fraction(percentage, label, visible))
                            visible = !visible
                        }
                        result
                    }
            } ?: listOf()
    }

    /**
     * A fixed 0–10 scale with labels on the even indexes, matching the shape of the real axis at
     * its minimum top of 10.
     */
    private fun createPrimaryOrdinatePlaceholderAdapterData(): List<Fraction> {
        return (1f / 10f).let {
            arrayListOf(
                Fraction(0 * it, "0", true),
                Fraction(1 * it, "", false),
                Fraction(2 * it, "2", true),
                Fraction(3 * it, "", false),
                Fraction(4 * it, "4", true),
                Fraction(5 * it, "", false),
                Fraction(6 * it, "6", true),
                Fraction(7 * it, "", false),
                Fraction(8 * it, "8", true),
                Fraction(9 * it, "", false),
                Fraction(10 * it, "10", true)
            )
        }
    }

    /**
     * Rounds up to the next multiple of five; an exact multiple of five is raised by five.
     * Minimum value to return is ten.
     */
    private fun nextUpFive(value: Float): Long {
        // Example: 12.3 / 5 = 2.46, ceil gives 3, and the result is 15.
        var result = (ceil(value / 5.0) * 5.0).toLong()
        // An exact multiple such as 15.0 becomes 20, so the largest reading then sits at 0.75 of
        // the scale instead of at the top.
        if (value == result.toFloat()) {
            result += 5
        }
        // Small inputs end at 10: 3 rounds to 5 and is raised to 10, and 0 becomes 5 and is also
        // raised to 10.
        return result.coerceAtLeast(10)
    }
}
