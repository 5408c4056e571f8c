/*
 * Draws a horizontal axis strip: a baseline, one tick per adapter item, a text label for each
 * visible item and an optional axis title below them. Each item's value is scaled across the
 * padded width, with value 0 at the right edge and 1 at the left. Labels come from drawingCache,
 * looked up by item value. onMeasure reads the same cache and axisLabelDrawable, so the measured
 * height matches the rows that onDraw stacks downward by translating the canvas.
 */
package de.ixvirel.talvavo.graph.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import de.ixvirel.talvavo.graph.view.core.BaseAxisView
import de.ixvirel.talvavo.graph.view.core.reconcileSize
import de.ixvirel.talvavo.graph.view.core.drawable.CharactersDrawable

class AbscissasView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseAxisView(context, attrs, defStyle) {

    init {
        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height stacks the line width and the tick length, then one label row sized by the first
        // cached label and the optional title, each preceded by paddingInnerControl, plus one
        // trailing padding. With stroke 2, ticks 8, padding 4, labels 20 and no title, that is
        // 2+8+4+20+4 = 38.
        var value: Float = defaultGridPaint.strokeWidth + tickMarkHeight
        if (drawingCache.size > 0) {
            val drawable: CharactersDrawable = drawingCache.valueAt(0)
            value = value + (paddingInnerControl + drawable.intrinsicHeight)
        }
        if (axisLabelDrawable != null) {
            val labelDrawable = axisLabelDrawable
            value = value + paddingInnerControl + labelDrawable!!.intrinsicHeight
        }
        value = value + paddingInnerControl
        // Width takes whatever the parent offers through getDefaultSize, which gives 0 only when
        // the spec is unspecified.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec),
                reconcileSize(value.toInt(), heightMeasureSpec))

    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = width
        val viewHeight = height

        val paddingLeft: Float = paddingStart.toFloat()
        val paddingTop: Float = paddingTop.toFloat()
        val paddingRight: Float = width.toFloat() - paddingEnd

        // This save is matched by the restore at the end of the adapter block, which undoes every
        // vertical translation made below.
        canvas?.save()
        viewBounds.set(0, 0, viewWidth, viewHeight)
        canvas?.drawRect(viewBounds, backgroundPaint)

        var usedSpace = 0F
        canvas?.translate(0F, paddingTop + usedSpace)

        // The baseline sits at the top padding and spans the padded width.
        canvas?.drawLine(paddingLeft, 0F, paddingRight, 0F, defaultGridPaint)

        val itemAdapter = adapter.orEmpty()
        itemAdapter.let { adapter ->

            val lineOffset: Float = defaultGridPaint.strokeWidth / 2
            // Shifting by half the stroke width starts the ticks at the lower edge of the baseline
            // instead of at its center.
            canvas?.translate(0F, lineOffset)

            // tick marks
            for (i in 0.until(adapter.size)) {
                val item = adapter[i]
                // Ticks map value 0 to the right padding edge and 1 to the left one, as the labels do.
                // With left 20, right 300 and value 0.25, x = 300 - 70 = 230.
                val x = paddingRight - item.value * (paddingRight - paddingLeft)
                canvas?.drawLine(x, 0F, x, tickMarkHeight, defaultTickMarkPaint)
            }
            usedSpace = tickMarkHeight + paddingInnerControl
            canvas?.translate(0F, usedSpace)

            var drawable: Drawable? = null
            // Ticks were drawn for every item, but only visible items get a label. Each label is
            // centered on its tick's x, so x 230 with width 40 gives bounds 210 to 250.
            for (i in 0.until(adapter.size)) {
                val item = adapter[i]
                if (item.visible) {
                    drawable = drawingCache.get(item.value)
                    if (drawable is CharactersDrawable) {
                        val myDrawable = drawable
                        val labelWidth = myDrawable?.intrinsicWidth ?: 0
                        val labelHeight = myDrawable?.intrinsicHeight ?: 0

                        val x = paddingRight - (item.value * (paddingRight - paddingLeft))
                        val halfLabelWidth = labelWidth / 2F
                        drawable?.setBounds((x - halfLabelWidth).toInt(), 0, (x + halfLabelWidth).toInt(), labelHeight)
                        if (canvas != null && drawable != null) {
                            drawable.draw(canvas)
                        }
                    }
                }
            }
            // The shift adds half the height of the last label looked up for a visible item. When
            // no item is visible, drawable stays null and nothing is added.
            usedSpace += if (drawable is Drawable) drawable.intrinsicHeight / 2 else 0
            canvas?.translate(0F, usedSpace)

            val labelDrawable = axisLabelDrawable
            if (labelDrawable != null) {
                // The axis title spans the full padded width at the current offset.
                labelDrawable.setBounds(paddingLeft.toInt(), 0, paddingRight.toInt(), labelDrawable.intrinsicHeight)
                if (canvas != null) {
                    labelDrawable.draw(canvas)
                }
            }
            canvas?.restore()
        }

    }

}
