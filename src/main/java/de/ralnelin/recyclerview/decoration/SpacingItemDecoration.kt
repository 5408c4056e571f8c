/*
 * Computes per-item offsets for a RecyclerView whose adapter is an ArrayAnyAdapter by layering
 * padding sources in a fixed order. The common padding comes first and a per-class padding
 * replaces it. A first, between or last padding then replaces that in turn, chosen by whether the
 * item starts, continues or ends a run of same-class neighbours. Each layer is added to the
 * offsets that were in outRect on entry. Outer spacing is applied last, and subclasses reuse
 * contains() and the spacing maps to match these offsets.
 */
package de.ralnelin.recyclerview.decoration

import android.graphics.Rect
import android.util.ArrayMap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.ralnelin.recyclerview.decoration.extension.toRect
import de.ralnelin.recyclerview.decoration.model.Padding
import de.bralatix.adapter.ArrayAnyAdapter

open class SpacingItemDecoration(
    builder: CommonItemDecorationBuilder
) : RecyclerView.ItemDecoration() {

    @PublishedApi
    internal val commonSpacing = builder.commonPadding ?: Padding()
    @PublishedApi
    internal val outerSpacing = builder.outerPadding

    @PublishedApi
    internal val itemViewTypeWithSpacing = builder.itemViewTypeWithSpacing
    @PublishedApi
    internal val itemViewTypeWithSpacingForFirstItem = builder.itemViewTypeWithSpacingForFirstItem
    @PublishedApi
    internal val itemViewTypeWithSpacingForLastItem = builder.itemViewTypeWithSpacingForLastItem
    @PublishedApi
    internal val itemViewTypeWithSpacingBetween = builder.itemViewTypeWithSpacingBetween

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Keeps the incoming offsets so each layer is added to them, instead of piling up on top
        // of the previous layer.
        val defaultOutRect = Rect(outRect)
        outRect.set(commonSpacing.toRect() + defaultOutRect)

        when (val adapter = parent.adapter) {
            is ArrayAnyAdapter -> {

                val position = parent.getChildAdapterPosition(view)
                val value = adapter[position]
                // Neighbours outside the adapter range come back as null, and the type checks
                // treat null as a different class.
                val prevValue = adapter.getOrNull(position - 1)
                val nextValue = adapter.getOrNull(position + 1)

                val nextIsSame = nextValue.equalTypeAs(value)
                val prevIsSame =  prevValue.equalTypeAs(value)
                val someIsSame = nextIsSame || prevIsSame

                // A run of same-typed items starts here: the previous item differs, or there is
                // none, and the next matches. The three flags are mutually exclusive.
                val applyForFirstItem = prevValue.otherTypeAs(value) && someIsSame
                val applyBetweenItems = nextIsSame && prevIsSame
                // For items A A B, position 0 is a first item and position 1 is a last item.
                // Position 2 has no same-class neighbour and gets none of the three.
                val applyForLastItem = nextValue.otherTypeAs(value) && someIsSame

                contains(itemViewTypeWithSpacing, value) {
                    outRect.set(it.toRect() + defaultOutRect)
                }

                when {
                    applyForFirstItem -> {
                        contains(itemViewTypeWithSpacingForFirstItem, value) {
                            outRect.set(it.toRect() + defaultOutRect)
                        }
                    }
                    applyBetweenItems -> {
                        contains(itemViewTypeWithSpacingBetween, value) {
                            outRect.set(it.toRect() + defaultOutRect)
                        }
                    }
                    applyForLastItem -> {
                        contains(itemViewTypeWithSpacingForLastItem, value) {
                            outRect.set(it.toRect() + defaultOutRect)
                        }
                    }
                }

                outerSpacing?.let { outerSpacing ->
                    when (position) {
                        // Top and bottom are replaced rather than added. In a one-item list only
                        // the top is set, because the when matches position 0 first.
                        0 -> {
                            outRect.top = outerSpacing.top
                        }
                        adapter.itemCount - 1 -> {
                            outRect.bottom = outerSpacing.bottom
                        }
                    }

                    // Start and end are added to left and right as they are, without regard to
                    // layout direction.
                    outRect.left += outerSpacing.start
                    outRect.right += outerSpacing.end
                }
            }
        }
    }

    private fun ArrayAnyAdapter.getOrNull(position: Int): Any? {
        val lastPosition = itemCount - 1
        val valid = position in 0..lastPosition
        return if (valid) {
            get(position)
        } else {
            null
        }
    }


    protected fun contains(
        itemSpacing: ArrayMap<Class<*>, Padding>,
        type: Any,
        block: (Padding) -> Unit
    ) {
        // Lookup uses the item's exact runtime class, so a subclass of a registered class gets no
        // padding.
        if (itemSpacing.isNotEmpty() && type::class.java in itemSpacing.keys) {
            itemSpacing[type::class.java]?.let {
                block(it)
            }
        }
    }

    private fun Any?.equalTypeAs(other: Any?): Boolean {
        return (
                this != null &&
                other != null &&
                this::class.java == other::class.java
        )
    }


    private fun Any?.otherTypeAs(other: Any?): Boolean {
        // Two nulls also count as different.
        return if (this != null || other != null) {
            this == null || other == null ||
                    this::class.java != other::class.java
        } else {
            true
        }
    }

    private operator fun Rect.plus(other: Rect): Rect {
        return Rect(
            left + other.left,
            top + other.top,
            right + other.right,
            bottom + other.bottom
        )
    }
}
