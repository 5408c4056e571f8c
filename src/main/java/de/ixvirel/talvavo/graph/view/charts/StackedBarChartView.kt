/*
 * Draws one stacked bar per adapter item, left to right, over the same kind of horizontal
 * guidelines, with each bar's height scaled by an enter animation. Each item's maxValue bar is
 * drawn first in one colour, then its minValue bar over it in another, so the gap between them
 * shows as the upper band. startEnterAnimation and onAnimationUpdate move animatingFraction from 0
 * to 1, and each update triggers a redraw.
 */
package de.ixvirel.talvavo.graph.view.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import de.ixvirel.talvavo.R

class StackedBarChartView : BaseChartView<StackedBarChartView.Mean>, ValueAnimator.AnimatorUpdateListener {

    private val defaultPadding: Float = 0f
    private val defaultMinValuePaint: Paint
    private val defaultMaxValuePaint: Paint
    private val defaultGuidelinePaint: Paint
    private val animator: ValueAnimator
    /**
     * It starts at 1 so that a chart without an enter animation draws at full height.
     */
    private var animatingFraction: Float

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        defaultMinValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.minValueBarColor)
        }

        defaultMaxValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.maxValueBarColor)
        }

        defaultGuidelinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.defaultGuidelineColor)
            strokeWidth = resources.getDimensionPixelSize(R.dimen.defaultChartDrawStroke).toFloat()
        }

        animator = ValueAnimator()
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.addUpdateListener(this)
        animatingFraction = 1f
    }

    override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
    ) {
        // This takes the size the parent offers, and 0 where the spec is unspecified.
        setMeasuredDimension(
                View.getDefaultSize(0, widthMeasureSpec),
                View.getDefaultSize(0, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val top = 0 + defaultPadding
        val bottom = height - defaultPadding
        val left = 0 + defaultPadding
        val right = width - defaultPadding

        val reducedHeight = bottom - top
        // Guidelines start at top and step down by reducedHeight/guidelineCount, so the bottom
        // edge gets no line.
        val guidelineCount = (1f / guidelineFraction).toInt()
        val guidelineSize = reducedHeight / guidelineCount

        for (i in 0 until guidelineCount) {
            val guidelineY = top + i * guidelineSize
            canvas.drawLine(left, guidelineY, right, guidelineY, defaultGuidelinePaint)
        }

        // For example, width 500 with 5 items gives 100 px per slot, 80 px bars and 10 px gaps, so
        // bars start at x 10, 110, 210 and so on.
        adapter?.also { adapter ->
            // Each bar takes 80% of its slot, with 10% spacing on each side
            val barSpace = (right - left) / adapter.size
            val barOffset = barSpace * 0.1f
            val barWidth = barSpace * 0.8f
            var barX = left + barOffset
            // An empty adapter has no items, so only the guidelines are drawn.
            for (mean in adapter) {
                // A value of 1 reaches top and 0 stays at bottom; at height 400, maxValue 0.9
                // starts its bar at y 40.
                canvas.drawRect(
                        barX,
                        top + (1f - mean.maxValue * animatingFraction) * reducedHeight,
                        barX + barWidth,
                        bottom,
                        defaultMaxValuePaint
                )
                // This is drawn over the max bar; if minValue exceeds maxValue, it hides the max
                // bar completely.
                canvas.drawRect(
                        barX,
                        top + (1f - mean.minValue * animatingFraction) * reducedHeight,
                        barX + barWidth,
                        bottom,
                        defaultMinValuePaint
                )
                // Each step is barWidth plus two offsets, which equals barSpace, so every bar
                // stays centred in its slot.
                barX = barX + barWidth + 2f * barOffset
            }
        }
    }

    override fun onDataSetChanged() {
        postInvalidate()
    }

    override fun startEnterAnimation() {
        animator.setFloatValues(0f, 1f)
        // The fraction is reset at once, so every bar starts at zero height before the first
        // animation update.
        animatingFraction = 0f
        animator.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each frame rescales all bar heights by the interpolated progress, then schedules a
        // redraw.
        animatingFraction = animation.animatedFraction
        postInvalidate()
    }

    /**
     * Both values are height shares from 0 to 1, measured up from the bottom edge.
     */
    data class Mean(
            var minValue: Float,
            var maxValue: Float
    ) : BaseChartView.Mean
}
