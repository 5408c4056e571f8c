/*
 * Feeds a device controller's streams the way a download would and checks what the battery-by-day
 * and photovoltaic-by-week presenters put into the inflated state-graph layout. show binds the
 * presenter to the view, lets it run, publishes, then waits until the chart has entries; the
 * helpers then read the chart's means, the legend entries and the visible axis tick labels. The
 * controller and view are instance fields, so JUnit gives each test method fresh ones.
 */
package de.ixvirel.talvavo.graph.presenter

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DefaultDeviceController
import de.ixvirel.talvavo.bluetooth.lifecycle.DefaultLifecycle
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import de.ixvirel.talvavo.domain.socket.OperationStateData
import de.ixvirel.talvavo.domain.socket.PhotovoltaicStateData
import de.ixvirel.talvavo.graph.view.LegendView
import de.ixvirel.talvavo.graph.view.core.BaseAxisView
import de.ixvirel.talvavo.graph.view.charts.BarChartView
import de.ixvirel.talvavo.graph.view.charts.BaseChartView
import de.ixvirel.talvavo.graph.view.charts.LineChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What a graph presenter puts into the graph views for the data the device controller holds.
 */
@RunWith(RobolectricTestRunner::class)
class GraphPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A real controller over an RxBleSocketConnector; the tests only push data into its streams.
     */
    private val deviceController = DefaultDeviceController(app, RxBleSocketConnector(DefaultLifecycle()))
    /**
     * Inflated through an AppTheme wrapper so the layout's themed attributes resolve.
     */
    private val view = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.fragment_state_graph, null)

    /**
     * Each legend entry as its string text, "@", then its position, for example "Charge
     * level@START".
     */
    private fun legend() = view.findViewById<LegendView>(R.id.legend_view).adapter!!.map { app.getString(it.text) + "@" + it.position }
    /**
     * Hidden ticks are dropped, so only the labels the axis shows are compared.
     */
    private fun ticks(id: Int) = view.findViewById<BaseAxisView>(id).adapter!!.filter { it.visible }.map { it.label }
    /**
     * The chart is read as the container's first child; the cast fails if that child is not a
     * chart view.
     */
    private fun chart() = view.findViewById<FrameLayout>(R.id.chart_view_container).getChildAt(0) as BaseChartView<*>

    /** Shows [presenter] on the view, then hands it the data that [publish] pushes, as a download would. */
    private fun show(presenter: BaseGraphPresenter<*>, publish: () -> Unit) {
        presenter.takeView(view)
        // The presenter gets 300 ms of run time after takeView before any data is published.
        PhoneHost.run(300)
        publish()
        // The data reaches the chart asynchronously, so the test waits until the chart holds
        // entries.
        assertTrue(PhoneHost.runUntil { chart().adapter!!.isNotEmpty() })
    }

    @Test
    fun batteryByDayDrawsTheChargeLevelOfEachTenMinutes() {
        show(BatteryStateGraphByDayPresenter(app, deviceController)) {
            // Nominal capacity 160000 is the 100 % mark that the capacities below are divided by.
            deviceController.batteryStateStream.onNext(BatteryStateData(primaryBatteryNominalCapacity = 160000))
            deviceController.oneDayOperationDataOutputStream.onNext(arrayListOf(
                    OneDayOperationStateData(0, primaryBatteryCapacity = 80000),
                    OneDayOperationStateData(1, primaryBatteryCapacity = null),
                    OneDayOperationStateData(2, primaryBatteryCapacity = 40000),
                    OneDayOperationStateData(3, primaryBatteryCapacity = 200000)))
        }

        assertTrue(chart() is LineChartView)
        // 80000/160000 gives 0.5, the null capacity leaves no point, 40000/160000 gives 0.25, and
        // 200000, which is 1.25 times nominal, is capped at 1.
        assertEquals(listOf(0.5f, 0.25f, 1f), chart().adapter!!.map { (it as LineChartView.Mean).value })
        assertEquals(listOf("Charge level@START"), legend())
        assertEquals(listOf("0", "25", "50", "75", "100"), ticks(R.id.primary_ordinate_view))
        // The time axis labels run from Now back to - 24 in steps of 3.
        assertEquals(listOf("Now", "- 3", "- 6", "- 9", "- 12", "- 15", "- 18", "- 21", "- 24"), ticks(R.id.abscissasView))
        assertEquals(0.125f, chart().guidelineFraction)
    }

    @Test
    fun photovoltaicByWeekDrawsEnergyAndLimitationOfTheLastSevenDays() {
        val energies = listOf(12300L, 3000, 6000, 0, 7500, 1500, 4500, 90000)
        val limitations = listOf(120L, 0, 60, 600, 30, 0, 240, 0)
        show(PhotovoltaicStateByWeekPresenter(app, deviceController)) {
            deviceController.photovoltaicStateStream.onNext(PhotovoltaicStateData())
            // Each entry's day index is its list index, so day 0 is the first entry.
            deviceController.operationDataOutputStream.onNext(ArrayList(energies.indices.map {
                OperationStateData(it, electricalEnergy = energies[it], currentLimitation = limitations[it])
            }))
        }

        // the eighth day is left out; 12.3 kWh is the largest, the scale reaches up to 15 kWh, oldest day first
        val bars = chart().adapter!!.map { it as BarChartView.Mean }
        // Pairs of primary and secondary value per bar, oldest day first: day 6 with 4500 gives
        // 4500/15000 = 0.3 and 240/600 = 0.4; day 0 with 12300 gives 0.82 and 120/600 = 0.2; 600,
        // the largest limitation among the seven days, fills a whole bar.
        val expected = listOf(0.3f to 0.4f, 0.1f to 0f, 0.5f to 0.05f, 0f to 1f, 0.4f to 0.1f, 0.2f to 0f, 0.82f to 0.2f)
        assertEquals(expected.size, bars.size)
        expected.zip(bars).forEach { (expect, bar) ->
            assertEquals(expect.first, bar.value, 1e-4f)
            assertEquals(expect.second, bar.secondaryValue, 1e-4f)
        }
        assertEquals(listOf("Electrical charge@START", "Limitation@END"), legend())
        assertEquals(listOf("0", "3", "6", "9", "12", "15"), ticks(R.id.primary_ordinate_view))
        // The secondary scale tops out at the largest limitation, 600, which is labelled 10.
        assertEquals(listOf("0", "2", "4", "6", "8", "10"), ticks(R.id.secondary_ordinate_view))
        assertEquals(listOf("Today", "- 2", "- 4", "- 6"), ticks(R.id.abscissasView))
    }
}
