/*
 * Draws a vertical value axis with its labels to the left of the line. Values from 0 to 1 map from
 * the bottom padding edge up to the top padding edge. onMeasure adds the stroke, tick, gaps,
 * widest cached label and title into a width. onDraw then moves the canvas left from the end
 * padding edge, drawing the line, ticks, labels and title in turn.
 */
package de.ixvirel.talvavo.graph.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import de.ixvirel.talvavo.graph.view.core.BaseAxisView
import de.ixvirel.talvavo.graph.view.core.reconcileSize
import de.ixvirel.talvavo.graph.view.core.asRotateDrawable

class PrimaryOrdinateView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAxisView(context, attrs, defStyleAttr) {

	init {
		setWillNotDraw(false)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var length: Float = defaultGridPaint.strokeWidth + tickMarkWidth + paddingInnerControl

		if (drawingCache.size > 0) {
			val longest = drawingCache.broadest()
			length += longest?.intrinsicWidth?.toFloat() ?: 0f
		}

		axisLabelDrawable?.let {
			// The title is drawn turned by 270 degrees, so its height becomes horizontal width.
			length += paddingInnerControl + it.intrinsicHeight.toFloat()
		}.also {
			length += (paddingStart + paddingEnd).toFloat()
			setMeasuredDimension(
				reconcileSize(length.toInt(), widthMeasureSpec),
				View.getDefaultSize(0, heightMeasureSpec)
			)
		}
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

		val halfStroke = defaultGridPaint.strokeWidth / 2

		canvas?.translate(viewPaddingEnd, 0f)

		// The line runs from half a stroke below the bottom padding edge to half a stroke above
		// the top one, so the stroke reaches past the value range at both ends.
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
		canvas?.translate(-defaultGridPaint.strokeWidth / 2, 0f)

		val itemAdapter = adapter.orEmpty()

		// Example: top 0, viewPaddingBottom 200 and value 0.25 give y 150, and value 1 reaches the top.
		itemAdapter.forEachIndexed { _, item ->
			val positionY = viewPaddingBottom - item.value * availableHeight

			canvas?.drawLine(
				0f - tickMarkWidth,
				positionY,
				0f,
				positionY,
				defaultTickMarkPaint
			)
		}

		canvas?.translate(0f - (tickMarkWidth + paddingInnerControl), 0f)

		itemAdapter.forEachIndexed { index, item ->
			if (item.visible && index <= (drawingCache.size - 1)) {
				drawingCache[item.value]?.let { drawable ->
					val positionY = viewPaddingBottom - item.value * availableHeight
					val halfHeight = drawable.intrinsicHeight / 2f

					// This centers the label on its value: positionY 150 and intrinsic height 20
					// give top 140 and bottom 160.
					drawable.setBounds(
						0 - drawable.intrinsicWidth,
						(positionY - halfHeight).toInt(),
						0,
						(positionY + halfHeight).toInt()
					)
					canvas?.let { drawable.draw(it) }
				}
			}
		}

		canvas?.restore()

		axisLabelDrawable?.let {
			canvas?.save()
			// After the restore, this offset applies from the view's own origin, not from the
			// labels; the title is laid out over the padded area and then turned.
			canvas?.translate(0f - (it.intrinsicHeight + paddingInnerControl), 0f)
			it.setBounds(
				viewPaddingStart.toInt(),
				viewPaddingTop.toInt(),
				viewPaddingEnd.toInt(),
				viewPaddingBottom.toInt()
			)
			val rotated = it.asRotateDrawable(270f)
			canvas?.let { c -> rotated.draw(c) }
			canvas?.restore()
		}
	}
}
