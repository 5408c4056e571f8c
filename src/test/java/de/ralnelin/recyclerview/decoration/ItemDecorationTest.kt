/*
 * Checks the item offsets and drawing of decorations made by the builders on a real, laid-out
 * RecyclerView. The list helper fills an array adapter with one presenter whose rows are 10 px
 * views. It lays the list out at 100 × 500 px so the rows exist as children, and offsets asks a
 * decoration for one child's offsets. One test counts divider draws and checks the last row's
 * bottom offset; the other checks spacing for the first and last item of a type.
 */
package de.ralnelin.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.bralatix.adapter.ArrayAnyAdapter
import de.bralatix.adapter.Presenter
import de.bralatix.adapter.PresenterSelector
import de.ralnelin.recyclerview.decoration.model.Padding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemDecorationTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A laid-out vertical list of 10 px rows showing the items. */
    private fun list(vararg items: Any) = RecyclerView(context).apply {
        // One presenter for every row; createViewHolder is overridden to build a plain 10 px high
        // view instead of inflating a layout.
        val row = object : Presenter() {
            override fun getLayoutId() = 0
            override fun createViewHolder(parent: ViewGroup) = onCreateViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10)
            }, parent)
            override fun onCreateViewHolder(itemView: View, parent: ViewGroup) = object : RecyclerView.ViewHolder(itemView) {}
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {}
        }
        layoutManager = LinearLayoutManager(context)
        // Every item gets the same presenter, whatever its type, and the items are set directly as
        // the adapter's list when it is built.
        adapter = object : ArrayAnyAdapter(object : PresenterSelector() {
            override fun getPresenter(item: Any) = row
            override fun getPresenters() = arrayOf<Presenter>(row)
        }) { init { mItems = items.toMutableList() } }
        // Measured and laid out so the rows become child views that getChildAt can return.
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 500)
    }

    /**
     * A fresh Rect and RecyclerView.State for each call, so no offsets carry over between calls.
     */
    private fun RecyclerView.offsets(decoration: RecyclerView.ItemDecoration, index: Int) =
            Rect().also { decoration.getItemOffsets(it, getChildAt(index), this, RecyclerView.State()) }

    @Test
    fun lastDividerIsDrawnWhenEnabledWithoutTypeFilter() {
        var draws = 0
        val divider = object : ColorDrawable() {
            // The intrinsic height of 2 px is the divider's thickness, which the last row's bottom
            // offset must equal.
            override fun getIntrinsicHeight() = 2
            override fun draw(canvas: Canvas) { draws++ }
        }
        // drawLastDivider makes the last item get a divider too.
        val decoration = DividerItemDecorationBuilder(CommonItemDecorationBuilder(context), divider).drawLastDivider().build()
        val list = list("a", "b")

        decoration.onDraw(Canvas(), list, RecyclerView.State())
        // Two rows with the last divider enabled give two draws, and the last row keeps a 2 px
        // bottom offset.
        assertEquals(2, draws)
        assertEquals(2, list.offsets(decoration, 1).bottom)
    }

    @Test
    fun runOfSameTypedItemsAtTheListEndsGetsFirstAndLastItemSpacing() {
        val decoration = CommonItemDecorationBuilder(context).apply {
            // Keys are item classes: a run of String items gets 5 px above its first item and 7 px
            // below its last one.
            itemViewTypeWithSpacingForFirstItem[String::class.java] = Padding(top = 5)
            itemViewTypeWithSpacingForLastItem[String::class.java] = Padding(bottom = 7)
        }.build()
        val list = list("a", "b")

        assertEquals(5, list.offsets(decoration, 0).top)
        assertEquals(7, list.offsets(decoration, 1).bottom)
    }
}
