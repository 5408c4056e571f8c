/*
 * Draws a divider drawable under item rows of a RecyclerView whose adapter is an ArrayAnyAdapter,
 * on top of the spacing that SpacingItemDecoration computes. getItemOffsets takes the spacing
 * offsets from the parent class first. When offset bounds are enabled, it then adds the drawable's
 * height to the bottom wherever a divider will appear. onDraw repeats the same skip decisions for
 * each attached child, so reserved space and drawn dividers line up. The builder's class filter
 * decides which neighbouring item pairs get a divider, and drawLastDivider decides for the item
 * with no successor.
 */
package de.ralnelin.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.bralatix.adapter.ArrayAnyAdapter

class DividerItemDecoration(
    dividerBuilder: DividerItemDecorationBuilder
) : SpacingItemDecoration(dividerBuilder.spacingItemDecorationBuilder) {

    private val dividerDrawable = dividerBuilder.dividerDrawable
    private val drawLastDivider = dividerBuilder.drawLastDivider

    private val addDividerOffsetBounds = dividerBuilder.addDividerOffsetBounds
    private val dividerPaddingStart = dividerBuilder.dividerPaddingStart
    private val dividerPaddingEnd = dividerBuilder.dividerPaddingEnd

    /**
     * Exact classes of adapter items that may carry a divider; an empty list lets every item have
     * one.
     */
    private val itemTypeWithDivider = dividerBuilder.itemTypeWithDivider

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawVertical(canvas, parent)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The spacing offsets are computed first, so the divider height is added on top of them
        // rather than replacing them.
        super.getItemOffsets(outRect, view, parent, state)

        if (!addDividerOffsetBounds) return
        if (dividerDrawable == null) return
        when (val adapter = parent.adapter) {
            is ArrayAnyAdapter -> {

                val itemCount = adapter.itemCount
                val position = parent.getChildAdapterPosition(view)
                val value = adapter[position]

                // This is the last adapter position. Space is reserved here only when drawVertical
                // draws the last divider: drawLastDivider is set and the type passes the filter.
                if (position >= itemCount - 1) {
                    if (!drawLastDivider || skipViewType(value::class.java)) {
                        return
                    }
                    addDividerOffset(outRect)
                } else {
                    // A divider between two items needs both classes in the filter; with filter
                    // [A], an A followed by a B gets no extra offset.
                    val nextValue = adapter[position + 1]
                    if (skipBetweenViewTypes(value::class.java, nextValue::class.java)) {
                        return
                    }
                    addDividerOffset(outRect)
                }
            }
        }
    }

    private fun addDividerOffset(outRect: Rect) {
        // Adds the drawable's height to whatever bottom offset the spacing step already set, so 8
        // px of spacing plus a 2 px drawable gives 10.
        outRect.bottom += dividerDrawable?.intrinsicHeight ?: 0
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // Dividers span the parent's width minus its padding and the configured start and end
        // insets; the loop below only changes the vertical bounds.
        val left = parent.paddingLeft + dividerPaddingStart
        val right = parent.width - parent.paddingRight - dividerPaddingEnd
        val childCount = parent.childCount
        when (val adapter = parent.adapter) {
            is ArrayAnyAdapter -> {
                // Only children currently attached to the parent are visited, so dividers are
                // drawn for those rows alone.
                for (i in 0 until childCount) {
                    val position = parent.getChildAdapterPosition(parent.getChildAt(i))
                    val child = parent.getChildAt(i)

                    val value = adapter[position]
                    val nextValue = adapter[position + 1]

                    if (nextValue == Unit) {
                        if (!drawLastDivider || skipViewType(value::class.java)) {
                            continue
                        }
                    } else {
                        if (skipBetweenViewTypes(value::class.java, nextValue::class.java)) {
                            continue
                        }
                    }

                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                    // a type specific spacing replaces the common bottom spacing
                    var space = commonSpacing.bottom
                    contains(itemViewTypeWithSpacing, value) {
                        space = it.bottom
                    }

                    // The divider sits at the bottom of the item's spacing: with child.bottom 100,
                    // margin 0, space 8 and a 2 px drawable, the bounds run from 106 to 108. Only
                    // the common or per-type bottom spacing is used here, not the first, between
                    // or last variants.
                    val top = child.bottom + layoutParams.bottomMargin + space
                    val bottom = top - (dividerDrawable?.intrinsicHeight ?: 0)
                    dividerDrawable?.setBounds(left, bottom, right, top)
                    dividerDrawable?.draw(canvas)
                }
            }
        }
    }

    /**
     * Returns false when the filter is empty; otherwise it returns true unless both classes are
     * listed. Classes are compared by equality, so a subclass of a listed class does not match.
     */
    private fun skipBetweenViewTypes(type: Class<out Any>, nextType: Class<out Any>): Boolean {
        return when {
            itemTypeWithDivider.size == 0 -> {
                // no filter aktiv -> not skip
                false
            }
            else -> {
                var typeHasDivider = false
                var nextTypeHasDivider = false
                itemTypeWithDivider.forEach {
                    if (it == type) {
                        typeHasDivider = true
                    }
                    if (it == nextType) {
                        nextTypeHasDivider = true
                    }
                }
                // skip unless both types are in the filter
                !typeHasDivider || !nextTypeHasDivider
            }
        }
    }

    /**
     * True when a filter is set and the type is not listed. An empty filter skips no type.
     */
    private fun skipViewType(type: Class<out Any>): Boolean {
        return itemTypeWithDivider.isNotEmpty() && itemTypeWithDivider.firstOrNull {
            it == type
        } == null
    }
}
