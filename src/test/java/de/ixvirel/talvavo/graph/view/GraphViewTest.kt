package de.ixvirel.talvavo.graph.view

import android.graphics.Canvas
import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.View
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.graph.view.core.BaseAxisView
import de.ixvirel.talvavo.graph.view.core.CommonItemAdapter
import de.ixvirel.talvavo.graph.view.core.ViewPosition
import de.ixvirel.talvavo.graph.view.core.drawable.CharactersDrawable
import de.ixvirel.talvavo.graph.view.model.Fraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Where the axis views draw their lines and labels, and how the legend places its items.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GraphViewTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Keeps each line drawn as x1, y1, x2, y2 in view coordinates; only translations move the origin. */
    private class LineRecorder : Canvas() {
        private val saved = ArrayDeque<Pair<Float, Float>>()
        private var x = 0f
        private var y = 0f
        val lines = mutableListOf<List<Float>>()

        override fun save(): Int = saved.add(x to y).let { saved.size }
        override fun restore() = saved.removeLast().let { x = it.first; y = it.second }
        override fun translate(dx: Float, dy: Float) { x += dx; y += dy }
        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            lines += listOf(x + startX, y + startY, x + stopX, y + stopY)
        }
    }

    /** Lays [view] out at 200 x 200 with padding start 10, top 20, end 15, bottom 30 and draws it with [items]. */
    private fun draw(view: BaseAxisView, vararg items: Fraction): LineRecorder {
        view.setPadding(10, 20, 15, 30)
        view.adapter = CommonItemAdapter()
        view.adapter!!.setItems(*items)
        val exactly = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        view.measure(exactly, exactly)
        view.layout(0, 0, 200, 200)
        return LineRecorder().also { view.draw(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun labels(view: BaseAxisView) = BaseAxisView::class.java.getDeclaredField("drawingCache")
            .apply { isAccessible = true }.get(view) as Map<Float, CharactersDrawable>

    @Test
    fun axisViewsDrawTicksLabelsAndAxisLineInsideTheirPadding() {
        // value 0 sits at the bottom padding edge (y 170), 1 at the top one (y 20); the secondary labels run the other
        // way, 0 at the top edge where BarChartView's markers start and 1 where a whole marker ends
        val expectedY = mapOf(0f to 170f, 0.5f to 95f, 1f to 20f)
        for (view in listOf(PrimaryOrdinateView(context), SecondaryOrdinateView(context))) {
            val lines = draw(view, *expectedY.keys.map { Fraction(it, "${(it * 10).toInt()}", true) }.toTypedArray()).lines
            assertEquals(expectedY.values.toList(), lines.filter { it[1] == it[3] }.map { it[1] })
            // the axis line is where the ticks start: the end padding edge (x 185) or the start one (x 10)
            assertEquals(if (view is PrimaryOrdinateView) 185f else 10f, lines.single { it[0] == it[2] }[0])
            for ((value, label) in labels(view)) {
                assertEquals(if (view is PrimaryOrdinateView) expectedY.getValue(value) else 20f + value * 150f, label.bounds.exactCenterY(), 1f)
                assertEquals(label.intrinsicHeight, label.bounds.height())
            }
        }
        // the abscissa's line lies on its top padding edge, where its ticks start
        val lines = draw(AbscissasView(context), Fraction(0f, "0", true)).lines
        assertEquals(20f, lines.single { it[1] == it[3] }[1])
    }

    @Test
    fun changedItemsReplaceTheLabelsAnAxisIsMeasuredBy() {
        val changed = PrimaryOrdinateView(context)
        val fresh = PrimaryOrdinateView(context)
        draw(changed, Fraction(0.5f, "1000000", true))
        changed.adapter!!.setItems(Fraction(0.25f, "1", true))
        draw(fresh, Fraction(0.25f, "1", true))

        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        changed.measure(unspecified, unspecified)
        fresh.measure(unspecified, unspecified)
        assertEquals(fresh.measuredWidth, changed.measuredWidth)
    }

    @Test
    fun legendTakesTwoItemsThatSitAtTheEnd() {
        val legend = LegendView(context)
        legend.adapter = CommonItemAdapter()
        legend.adapter!!.setItems(
                LegendView.Item(R.string.legend_label_limitation, ViewPosition.END),
                LegendView.Item(R.string.legend_label_current_limitation, ViewPosition.END))

        assertEquals(2, legend.childCount)
    }
}
