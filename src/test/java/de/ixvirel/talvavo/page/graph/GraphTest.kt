/*
 * Checks the history graphs of both dashboards against the mock's asset data. Each check waits
 * until the legend and the point count match, then compares the visible axis labels and the values
 * of one chart point, given as fractions of the top ordinate label. The first test switches
 * between Day, Week and Month and across dashboards, whose graph keeps the chosen period. The
 * second opens the graph full screen and closes it again.
 */
package de.ixvirel.talvavo.page.graph

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.graph.view.LegendView
import de.ixvirel.talvavo.graph.view.core.BaseAxisView
import de.ixvirel.talvavo.graph.view.charts.BaseChartView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The mock's asset files hold 144 ten-minute records (newest: 148 Ah, then 0.3 A panel current, max 8.3 A)
 * and 30 daily ones (newest: 82…140 Ah, 31 kWh, 50 min limitation; max 41 kWh in 7 days, 45 kWh in 30).
 * The battery's nominal capacity is 160 Ah.
 */
@RunWith(RobolectricTestRunner::class)
class GraphTest {

    @After
    fun closeApp() = PhoneHost.close()

    /**
     * Expected axis strings: the abscissa is its axis label, a colon and the visible tick labels.
     * The ordinates are the primary labels, " | ", then the secondary labels, so an empty side
     * leaves only the separator.
     */
    private val hours = "Hours: Now, - 3, - 6, - 9, - 12, - 15, - 18, - 21, - 24"
    private val week = "Days: Today, - 2, - 4, - 6"
    private val month = "Days: Today, - 5, - 10, - 15, - 20, - 25, - 30"
    private val percent = "0, 25, 50, 75, 100 | "
    private val hoursOfLimitation = " | 0, 2, 4, 6, 8, 10"

    @Test
    fun historyToggleDrawsDayWeekAndMonthOfEachDashboardAndKeepsTheChoice() {
        val activity = PhoneHost.connectToCharger()
        // Day has one point per ten-minute record, 144 in all; point 0 holds 148 / 160 = 0.925 of
        // the capacity axis.
        assertGraph(activity, "Charge level", hours, percent, 144, 0, 148 / 160f)

        PhoneHost.tapText(activity, "Week")
        // Week has 7 points; the minimum and maximum of 82 and 140 Ah become 0.5125 and 0.875 of
        // 160 Ah.
        assertGraph(activity, "Minimum, Maximum", week, percent, 7, 6, 82 / 160f, 140 / 160f)

        PhoneHost.tapText(activity, "Month")
        assertGraph(activity, "Minimum, Maximum", month, percent, 30, 29, 82 / 160f, 140 / 160f)

        // the other dashboard comes with the stored choice
        activity.findViewById<View>(R.id.dashboardToggleButton).performClick()
        // The month's charge axis tops at 50, so 31 kWh gives 0.62. The limitation axis tops at 10
        // hours, so 50 minutes gives 50 / 600 ≈ 0.083.
        assertGraph(activity, "Electrical charge, Limitation", month, "0, 10, 20, 30, 40, 50$hoursOfLimitation", 30, 29, 31 / 50f, 50 / 600f)
        assertTrue(activity.findViewById<View>(R.id.navigation_graph_of_month).isSelected)

        PhoneHost.tapText(activity, "Day")
        // The panel current axis tops at 10 A, so point 1's 0.3 A gives 0.03.
        assertGraph(activity, "Panel current, Current limitation", hours, "0, 2, 4, 6, 8, 10 | ", 144, 1, 0.3f / 10)

        PhoneHost.tapText(activity, "Week")
        // Over a week the charge axis tops at 45 in steps of 9, so the same 31 kWh gives about
        // 0.689, while the limitation stays 50 / 600.
        assertGraph(activity, "Electrical charge, Limitation", week, "0, 9, 18, 27, 36, 45$hoursOfLimitation", 7, 6, 31 / 45f, 50 / 600f)
    }

    @Test
    fun tappingTheGraphShowsItFullScreenAndATapClosesIt() {
        val activity = PhoneHost.connectToCharger()
        PhoneHost.tapText(activity, "Week")
        assertGraph(activity, "Minimum, Maximum", week, percent, 7, 6, 82 / 160f, 140 / 160f)

        // Clicking the chart container only records the started intent; the full-screen activity
        // is then built from that intent by hand.
        activity.findViewById<View>(R.id.chart_view_container).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GraphChartActivity::class.java.name, intent.component?.className)
        val fullScreen = Robolectric.buildActivity(GraphChartActivity::class.java, intent).setup().get()
        assertGraph(fullScreen, "Minimum, Maximum", week, percent, 7, 6, 82 / 160f, 140 / 160f)

        (fullScreen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0).performClick()
        // The click on the first child of the full-screen activity's content view must finish the
        // activity.
        assertTrue(fullScreen.isFinishing)
    }

    /** Waits for the graph the screen shows, then checks legend, axes, the number of points and the values of one. */
    private fun assertGraph(activity: Activity, legend: String, abscissa: String, ordinates: String,
                            count: Int, index: Int, vararg values: Float) {
        // Lambdas, so every call reads the views as they are at that moment, both during and after
        // the wait.
        val chart = { activity.findViewById<FrameLayout>(R.id.chart_view_container)?.getChildAt(0) as? BaseChartView<*> }
        val legendTexts = {
            activity.findViewById<LegendView>(R.id.legend_view)
                    ?.let { (0 until it.childCount).map { i -> (it.getChildAt(i) as LegendView.ItemView).textView.text } }
                    ?.joinToString()
        }
        // The wait's result is not asserted; a mismatch shows up in the assertions below with the
        // actual values.
        PhoneHost.runUntil { legendTexts() == legend && chart()?.adapter?.size == count }
        // Only visible axis entries count, joined with ", ".
        fun labels(id: Int) = activity.findViewById<BaseAxisView>(id).adapter.orEmpty().filter { it.visible }.joinToString { it.label }
        val abscissaView = activity.findViewById<BaseAxisView>(R.id.abscissasView)

        assertEquals(legend, legendTexts())
        assertEquals(abscissa, "${abscissaView.axisLabel}: ${labels(R.id.abscissasView)}")
        assertEquals(ordinates, "${labels(R.id.primary_ordinate_view)} | ${labels(R.id.secondary_ordinate_view)}")
        assertEquals(count, chart()!!.adapter!!.size)
        // Only numbers with a decimal point, with or without an exponent, are taken from the
        // point's toString, so integer fields are skipped. The rest must equal values in order
        // within 1e-4.
        val point = Regex("-?\\d+\\.\\d+(E-?\\d+)?").findAll(chart()!!.adapter!![index].toString()).map { it.value.toFloat() }
        assertArrayEquals(values, point.toList().toFloatArray(), 1e-4f)
    }
}
