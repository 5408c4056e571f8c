/*
 * Draws a bar chart with horizontal guidelines and one bar per entry, whose height follows its
 * value. A narrow bar hangs from the top, and its length follows the secondary value. Both are
 * scaled by animatingFraction. onDataSetChanged rebuilds the entry-to-drawable cache from the
 * adapter, and onDraw lays out bars only from that cache. startEnterAnimation drives the fraction
 * from 0 to 1 over 500 ms, and each update redraws.
 */
package de.ixvirel.talvavo.graph.view.charts

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.graph.view.core.drawable.RectangleDrawable

class BarChartView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseChartView<BarChartView.Mean>(context, attrs, defStyleAttr), AnimatorUpdateListener {

	private var defaultPadding = 0f

	private val alphaTransitionValues: IntArray = context.resources.getIntArray(R.array.chartAlphaTransition)

	private var defaultGuidelinePaint = Paint(ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		color = ContextCompat.getColor(context, R.color.defaultGuidelineColor)
		strokeWidth = context.resources.getDimensionPixelSize(R.dimen.defaultChartDrawStroke).toFloat()
	}

	private val defaultInvertedBarPaint = Paint(ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.FILL
		color = ContextCompat.getColor(context, R.color.chartViewInvertedBarColor)
		alpha = alphaTransitionValues[1]
	}

	private var animatingFraction = 1f

	private val animator: ValueAnimator = ValueAnimator().apply {
		interpolator = AccelerateDecelerateInterpolator()
		duration = 500L
		addUpdateListener(this@BarChartView)
	}

	private var drawingCache: MutableList<Pair<Mean, RectangleDrawable>> = mutableListOf()

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		setMeasuredDimension(
			View.getDefaultSize(0, widthMeasureSpec),
			View.getDefaultSize(0, heightMeasureSpec)
		)
	}

	override fun onDraw(canvas: Canvas) {
		val viewHeight = height
		val viewWidth = width

		val availableHeight = (viewHeight - defaultPadding) - defaultPadding
		val availableWidth = (viewWidth - defaultPadding) - defaultPadding

		// A fraction of 0.25 gives 4 guidelines, at 0, 1/4, 2/4 and 3/4 of the height; no line is
		// drawn at the bottom edge.
		val numberOfDivisors = (1f / guidelineFraction).toInt()

		for (i in 0 until numberOfDivisors) {
			val guidelineY = defaultPadding + (availableHeight / numberOfDivisors) * i
			canvas.drawLine(
				defaultPadding, guidelineY, viewWidth - defaultPadding, guidelineY, defaultGuidelinePaint
			)
		}

		if (drawingCache.isEmpty()) {
			return
		}

		// Each entry gets an equal slot with a 10% margin on each side. For example, width 300 and
		// 3 entries give slots of 100 and bars at 10 to 90, 110 to 190 and 210 to 290.
		val segmentPerEntry = availableWidth / drawingCache.size
		val margin = segmentPerEntry * 0.1f
		val barWidth = segmentPerEntry * 0.8f
		var start = defaultPadding + margin
		var end = start + barWidth

		for (pair in drawingCache) {
			val item = pair.first
			val drawable = pair.second

			// Bars rise from the bottom: height 200, value 0.5 and fraction 1 give a top of 100
			// and a bottom of 200.
			drawable.setBounds(
				start.toInt(), ((1f - item.value * animatingFraction) * availableHeight + defaultPadding).toInt(),
				end.toInt(), (viewHeight - defaultPadding).toInt()
			)
			drawable.draw(canvas)

			val barCenter = ((start + end) / 2)

			// The inner bar is 30% of the bar width, centered on it, and grows downward from the
			// top padding edge.
			canvas.drawRect(
				barCenter - (barWidth * 0.15f), defaultPadding,
				barCenter + (barWidth * 0.15f), defaultPadding + (item.secondaryValue * animatingFraction) * availableHeight,
				defaultInvertedBarPaint
			)

			start = end + (margin * 2)
			end = start + barWidth
		}
	}

	override fun startEnterAnimation() {
		animator.setFloatValues(0f, 1f)
		// This is set to 0 before the animator starts, so the first frame does not show full bars.
		animatingFraction = 0f
		animator.start()
	}

	override fun onDataSetChanged() {
		drawingCache.clear()
		// A null adapter leaves the cache empty, so only the guidelines are drawn.
		adapter?.map { mean ->
			mean to RectangleDrawable(context)
		}?.toCollection(drawingCache)
		postInvalidate()
	}

	override fun onAnimationUpdate(animation: ValueAnimator) {
		animatingFraction = animation.animatedFraction
		postInvalidate()
	}


	data class Mean(
		var value: Float,
		var secondaryValue: Float = 0f,
	) : BaseChartView.Mean
}
