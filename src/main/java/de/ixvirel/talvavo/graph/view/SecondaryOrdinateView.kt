/*
 * Draws a vertical value axis that mirrors the primary one: its line sits at the start padding
 * edge, with ticks, labels and the turned title laid out to its right. onMeasure adds up the same
 * parts into a width, and onDraw moves the canvas rightwards by the same offsets. Ticks are placed
 * from the bottom padding edge, while labels are placed from the top padding edge.
 */
package de.ixvirel.talvavo.graph.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import de.ixvirel.talvavo.graph.view.core.BaseAxisView
import de.ixvirel.talvavo.graph.view.core.reconcileSize
import de.ixvirel.talvavo.graph.view.core.asRotateDrawable

class SecondaryOrdinateView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAxisView(context, attrs, defStyleAttr) {

	private var newRect = Rect()

	init {
		setWillNotDraw(false)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var length: Float = defaultGridPaint.strokeWidth + tickMarkWidth

		if (drawingCache.size > 0) {
			val longest = drawingCache.broadest()
			length += paddingInnerControl + (longest?.intrinsicWidth ?: 0)
		}

		length += axisLabelDrawable?.let {
			paddingInnerControl + it.intrinsicHeight.toFloat()
		} ?: 0f

		// This adds a trailing gap after the title, or after the labels when there is none; start
		// and end padding are not added here.
		length += paddingInnerControl

		setMeasuredDimension(
			reconcileSize(length.toInt(), widthMeasureSpec),
			View.getDefaultSize(0, heightMeasureSpec)
		)
	}

	override fun onDraw(canvas: Canvas) {
		val viewHeight = height
		val viewWidth = width
		val viewPaddingStart = paddingStart.toFloat()
		val viewPaddingBottom = (viewHeight - paddingBottom).toFloat()
		val viewPaddingTop = paddingTop.toFloat()
		val viewPaddingEnd = (viewWidth - paddingEnd).toFloat()
		val availableHeight = viewPaddingBottom - viewPaddingTop

		canvas?.save()
		viewBounds.set(0, 0, viewWidth, viewHeight)
		canvas?.drawRect(viewBounds, backgroundPaint)

		// With no cached labels only the background is drawn, and the save is restored before
		// returning so that save and restore stay paired.
		if (drawingCache.isEmpty()) {
			canvas?.restore()
			return
		}

		val halfStroke = defaultGridPaint.strokeWidth / 2

		canvas?.translate(viewPaddingStart, 0f)

		canvas?.drawLine(
			0f,
			viewPaddingBottom + halfStroke,
			0f,
			viewPaddingTop - halfStroke,
			defaultGridPaint
		)

		/*
		 * Shift the canvas by half of the stroke width of the axis.
		 */
		canvas?.translate(defaultGridPaint.strokeWidth / 2, 0f)

		val itemAdapter = adapter.orEmpty()

		itemAdapter.forEachIndexed { _, item ->
			val positionY = viewPaddingBottom - item.value * availableHeight

			canvas?.drawLine(
				0f,
				positionY,
				tickMarkWidth,
				positionY,
				defaultTickMarkPaint
			)
		}

		// Labels start one gap beyond the tick ends and are left-aligned to this origin.
		canvas?.translate(tickMarkWidth + paddingInnerControl, 0f)

		itemAdapter.forEachIndexed { _, item ->
			if (item.visible) {
				drawingCache[item.value]?.let { drawable ->
					// Value 0 at the top: the markers this axis measures hang from the top edge.
					val positionY = viewPaddingTop + item.value * availableHeight

					// Example: top 0, available height 200 and value 0.25 give y 50, so a label 20
					// pixels high spans 40 to 60.
					val halfHeight = drawable.intrinsicHeight / 2f

					val drawableStart = 0
					val drawableEnd = drawableStart + drawable.intrinsicWidth

					drawable.setBounds(
						drawableStart,
						(positionY - halfHeight).toInt(),
						drawableEnd,
						(positionY + halfHeight).toInt()
					)
					canvas?.let { drawable.draw(it) }
				}
			}
		}

		canvas?.restore()

		axisLabelDrawable?.let {
			canvas?.save()
			// This offset applies from the view's own origin after the restore, and the title is
			// then laid out over the padded area and turned by 90 degrees.
			canvas?.translate(it.intrinsicHeight + paddingInnerControl, 0f)
			it.setBounds(
				viewPaddingStart.toInt(),
				viewPaddingTop.toInt(),
				viewPaddingEnd.toInt(),
				viewPaddingBottom.toInt()
			)
			val rotated = it.asRotateDrawable(90f)
			canvas?.let { c -> rotated.draw(c) }
			canvas?.restore()
		}
	}

}
