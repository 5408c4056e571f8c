/*
 * Draws one string as a Drawable whose size is measured once, from the paint's text bounds, at
 * construction. The init block sets the intrinsic width and height from those bounds, plus a top
 * padding of half the text height. onBoundsChange stores the current bounds, and draw places the
 * text at their center, shifted down by that padding. Alpha and color filter are written into the
 * passed-in TextPaint itself.
 */
package de.ixvirel.talvavo.graph.view.core.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint

class CharactersDrawable(
    var context: Context,
    internal val text: String = "",
    private var textPaint: TextPaint
) : Drawable() {
    private val viewBounds = RectF()
    private var textBounds = Rect()
    private var textPaddingTop: Float = 0f
    private var measuredTextWidth = 0f
    private var measuredTextHeight = 0f

    init {

        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Example: text bounds 20 px tall give a padding of 10 and a measured height of 30, while
        // the width is the bounds' width alone.
        textPaddingTop = textBounds.height() / 2f
        measuredTextWidth = textBounds.width().toFloat()
        measuredTextHeight = textBounds.height() + textPaddingTop
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        viewBounds.set(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )

    }

    override fun getIntrinsicWidth(): Int {
        return measuredTextWidth.toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return measuredTextHeight.toInt()
    }

    override fun draw(canvas: Canvas) {
        drawText(canvas, text, viewBounds, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    private fun drawText(canvas: Canvas, text: String, bounds: RectF, paint: Paint) {
        // x is the anchor for the paint's text alignment; y is the baseline, so adding the padding
        // moves the baseline below the vertical center.
        canvas.drawText(text, bounds.centerX(), (bounds.centerY() + textPaddingTop), paint)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
