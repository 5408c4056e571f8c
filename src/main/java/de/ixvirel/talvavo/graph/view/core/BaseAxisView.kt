/*
 * Shared base for chart axis views: it builds its paints and sizes from resources at construction
 * and keeps a cache of label drawables keyed by each item's value. Assigning an adapter registers
 * an observer. Each change the adapter reports clears that cache, refills it from the adapter's
 * Fraction items and schedules a redraw. Subclasses draw from the protected paints, viewBounds and
 * drawingCache, and can ask the cache for its widest label.
 */
package de.ixvirel.talvavo.graph.view.core

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.graph.view.core.drawable.CharactersDrawable
import de.ixvirel.talvavo.graph.view.model.Fraction

/**
 * A composite base of a horizontal and vertical axis view.
 */
abstract class BaseAxisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    protected lateinit var backgroundPaint: Paint
    /**
     * Read once in init to color backgroundPaint, so changing it later does not recolor that paint
     * by itself.
     */
    protected var backgroundColorResource: Int = R.color.defaultWindowBackgroundColor
    protected lateinit var defaultGridPaint: Paint
    protected var tickMarkWidth: Float = 0f
    protected lateinit var defaultTickMarkPaint: Paint
    protected lateinit var defaultTextPaint: TextPaint
    protected var axisLabelDrawable: CharactersDrawable? = null


    /* Attributes */
    var axisLabel: String? = ""
        set(value) {
            field = value
            value?.let {
                // The drawable is built with defaultTextPaint as it stands at this moment. A null
                // label keeps the previous drawable and skips the redraw.
                axisLabelDrawable = CharactersDrawable(context, it, defaultTextPaint)
                postInvalidate()
            }
        }

    /* cache */
    protected var viewBounds: Rect
    /**
     * Maps an item's value to its label drawable. Items sharing a value keep only the last one
     * put: two items with value 0.5 leave a single entry.
     */
    protected lateinit var drawingCache: ArrayMap<Float, CharactersDrawable>

    protected var tickMarkHeight: Float = 0f
    protected var paddingInnerControl: Float = 0f


    init {
        backgroundPaint = Paint().apply {
            this.style = Paint.Style.FILL
            this.color = ContextCompat.getColor(context, backgroundColorResource)
        }
        defaultGridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.STROKE
            this.color = ContextCompat.getColor(context, R.color.defaultGridColor)
            this.strokeWidth =
                resources.getDimensionPixelSize(R.dimen.defaultChartGridThickness).toFloat()
        }

        tickMarkWidth = resources.getDimensionPixelSize(R.dimen.defaultTickMarkSize).toFloat()

        defaultTickMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.STROKE
            this.color = ContextCompat.getColor(context, R.color.defaultGridColor)
            this.strokeWidth =
                resources.getDimensionPixelSize(R.dimen.defaultGuidelineStrokeThickness)
                    .toFloat()
        }

        defaultTextPaint =
            TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color =
                    ContextCompat.getColor(context, R.color.defaultChartViewTextColor)
                this.textSize =
                    context.resources.getDimensionPixelSize(R.dimen.chartViewInscriptionTextSize)
                        .toFloat()
                // With CENTER alignment, text drawn with this paint is centered on the x passed to
                // the draw call.
                this.textAlign = Paint.Align.CENTER
            }

        viewBounds = Rect()
        drawingCache = ArrayMap()

        // Uses the same dimension as tickMarkWidth, so both tick sizes start out equal.
        this.tickMarkHeight = resources.getDimensionPixelSize(R.dimen.defaultTickMarkSize).toFloat()
        this.paddingInnerControl =
            resources.getDimensionPixelSize(R.dimen.defaultSpacingInnerControl).toFloat()

    }

    /**
     * reference to the adapter
     */
    var adapter: CommonItemAdapter<Fraction>? = null
        set(value) {
            // The old adapter is detached before the new one is stored, so a replaced adapter no
            // longer rebuilds this view's cache.
            field?.let { it.unregister(mAdapterObserver) }.also {
                field = value
            }
            // Registering only schedules a redraw. drawingCache is refilled on the adapter's next
            // change notification, not here, and the redraw also runs when value is null.
            value?.let { it.registerObserver(mAdapterObserver) }.also {
                postInvalidate()
            }
        }

    /**
     * observe changes in [adapter]
     */
    protected val mAdapterObserver = object : CommonItemAdapter.AdapterDataObserver {
        override fun onDataSetChanged() {
            this@BaseAxisView.onDataSetChanged()
        }
    }

    /**
     * Triggered by [mAdapterObserver], this function rebuilds the drawing cache from the adapter items
     */
    private fun onDataSetChanged() {
        // Clearing first drops the labels of removed items. With a null adapter the cache simply
        // ends up empty.
        drawingCache.clear()
        adapter?.let { it: ArrayList<Fraction> ->
            for (item: Fraction in it) {
                drawingCache.put(
                    item.value,
                    createItemView(item)
                )
            }
        }
        postInvalidate()
    }

    private fun createItemView(item: Fraction): CharactersDrawable {
        return CharactersDrawable(context, item.label, defaultTextPaint)
    }

    /**
     * Returns the reference to the broadest [CharactersDrawable], represented by a property of the
     * [CharactersDrawable]
     *
     * @receiver [ArrayMap]<Float, [CharactersDrawable]> the Drawing Cache
     * @return [CharactersDrawable] in the map with the broadest [CharactersDrawable.intrinsicWidth]
     */
    protected fun ArrayMap<Float, CharactersDrawable>.broadest(): CharactersDrawable? {
        // Sorts a copy of the values with the widest first. Widths 40, 72 and 55 give the 72
        // drawable, an empty cache gives null, and ties go to the earlier entry.
        return this.values.sortedByDescending { it.intrinsicWidth }.firstOrNull()
    }


}
