/*
 * Draws a line chart of the adapter's items from right to left above evenly spaced horizontal
 * guidelines. The area under the line is filled with a vertical gradient, and enabled items are
 * marked by translucent columns. The constructor builds the paints and the animator. onSizeChanged
 * fits the gradient to the view height. onDraw rebuilds the shared path on every frame from the
 * adapter and the current animation fraction, which startEnterAnimation and onAnimationUpdate
 * drive from 0 to 1.
 */
package de.ixvirel.talvavo.graph.view.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import de.ixvirel.talvavo.R

class LineChartView : BaseChartView<LineChartView.Mean>, ValueAnimator.AnimatorUpdateListener {

    /**
     * With zero padding, top and left are 0, and right equals width, which is also reducedWidth.
     */
    private val defaultPadding: Float = 0f
    private val defaultLinePaint: Paint
    private val defaultFillPaint: Paint
    private val defaultGuidelinePaint: Paint
    /**
     * Only index 1 is read: it is the full alpha of the column paint, which onDraw scales by the
     * animation fraction.
     */
    private val alphaTransitionValues: IntArray
    private val animator: ValueAnimator
    /**
     * Both colours are read only in onSizeChanged, so a change to them shows after the next size
     * change.
     */
    var startColor: Int = 0
    var endColor: Int = 0
    /**
     * It starts at 1 so that a chart drawn without an enter animation shows at full height.
     */
    private var animatingFraction: Float
    private val path: Path

    /**
     * This is lazy because it reads alphaTransitionValues, which is assigned only later in the
     * constructor.
     */
    private val secondaryMeasurementPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.chartViewInvertedBarColor)
            alpha = alphaTransitionValues[1]
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        defaultLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            strokeWidth = resources.getDimensionPixelSize(R.dimen.defaultChartDrawStroke).toFloat()
        }

        // Once onSizeChanged installs its gradient shader, the shader supplies the fill colour
        // instead of this red.
        defaultFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 2f
            color = Color.RED
            style = Paint.Style.FILL_AND_STROKE
        }

        defaultGuidelinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.defaultGuidelineColor)
            strokeWidth = resources.getDimensionPixelSize(R.dimen.defaultChartDrawStroke).toFloat()
        }

        alphaTransitionValues = resources.getIntArray(R.array.chartAlphaTransition)

        startColor = ContextCompat.getColor(context, R.color.chartViewGradientStartColor)
        endColor = ContextCompat.getColor(context, R.color.chartViewGradientStopColor)

        animator = ValueAnimator()
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.addUpdateListener(this)
        // Set it back to 1 here, because a field initializer would not run before this constructor
        // body assigns it.
        animatingFraction = 1f

        path = Path()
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

    override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from startColor at the bottom edge to endColor at the top.
        defaultFillPaint.shader = LinearGradient(0f, h.toFloat(), 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        val top = 0 + defaultPadding
        val bottom = height - defaultPadding
        val left = 0 + defaultPadding
        val right = width - defaultPadding

        path.reset()

        val reducedHeight = bottom - top
        val reducedWidth = right - left
        // For example, a fraction of 0.25 gives 4 lines; at height 400 they sit at y 0, 100, 200
        // and 300, with none on the bottom edge.
        val guidelineCount = (1f / guidelineFraction).toInt()
        val guidelineSize = reducedHeight / guidelineCount

        for (i in 0 until guidelineCount) {
            val guidelineY = top + i * guidelineSize
            canvas.drawLine(left, guidelineY, right, guidelineY, defaultGuidelinePaint)
        }

        secondaryMeasurementPaint.alpha = (alphaTransitionValues[1] * animatingFraction).toInt()

        // An empty adapter makes getOrNull(0) return null, so only the guidelines are drawn.
        // Points are spaced reducedWidth/(size-1) apart, so at width 600 four items land at x 600,
        // 400, 200 and 0.
        adapter?.also { adapter ->
            val barWidth = reducedWidth / (adapter.size - 1)
            adapter.getOrNull(0)?.also { firstMean ->
                if (firstMean.enabled) {
                    canvas.drawRect(right - barWidth / 2f, top, right, bottom, secondaryMeasurementPaint)
                }
                val firstY = top + (1f - firstMean.value * animatingFraction) * reducedHeight
                path.moveTo(reducedWidth, firstY)
                // The line runs from right to left, one point per item
                var barX = reducedWidth - barWidth
                // A value of 1 maps to top and 0 to bottom. For example, value 0.75 at height 400
                // and full fraction gives y 100, and during the animation every point rises from
                // the bottom.
                for (i in 1 until adapter.size) {
                    val mean = adapter[i]
                    val circleY = top + (1f - mean.value * animatingFraction) * reducedHeight
                    path.lineTo(barX, circleY)
                    if (mean.enabled) {
                        canvas.drawRect(barX - barWidth / 2f, top, barX + barWidth / 2f, bottom, secondaryMeasurementPaint)
                    }
                    barX -= barWidth
                }
                // The line is stroked before the closing edges are added, so those edges get no
                // stroke.
                canvas.drawPath(path, defaultLinePaint)

                // Close the line along the bottom edge to fill the area below it
                path.lineTo(left, bottom)
                // The last point sits at x 0, the left edge, so these steps trace the bottom edge
                // back to the first point's x.
                path.lineTo(right, bottom)
                path.lineTo(reducedWidth, firstY)
                path.close()
                // The fill is drawn after the line, over the lower half of its stroke.
                canvas.drawPath(path, defaultFillPaint)
            }
        }
    }

    override fun onDataSetChanged() {
        // postInvalidate lets data changes be reported from a thread other than the UI thread.
        postInvalidate()
    }

    override fun startEnterAnimation() {
        animator.setFloatValues(0f, 1f)
        // The fraction is reset at once, so a redraw before the first update already shows the
        // flat start.
        animatingFraction = 0f
        animator.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedFraction is the interpolated progress from 0 to 1 over the 500 ms duration.
        animatingFraction = animation.animatedFraction
        postInvalidate()
    }

    /**
     * value is the height share from 0 to 1, and enabled turns on the translucent column at that
     * point.
     */
    data class Mean(
            var value: Float,
            var enabled: Boolean = false
    ) : BaseChartView.Mean
}
