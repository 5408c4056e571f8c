/*
 * Paints a rectangle that fills its bounds with a vertical gradient and then outlines it. Both
 * colors and the stroke width are read from resources once, in init. Each bounds change stores the
 * new rectangle and rebuilds the fill shader, so the gradient always spans the current height.
 * draw depends on onBoundsChange having run: until then the stored rectangle is empty. Alpha and
 * color filter are applied to both paints alike.
 */
package de.ixvirel.talvavo.graph.view.core.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import de.ixvirel.talvavo.R

class RectangleDrawable(var context: Context) : Drawable() {
    private val viewBounds = RectF()
    private var fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var startColor: Int
    private var stopColor: Int

    init {
        startColor = ContextCompat.getColor(context, R.color.chartViewGradientStartColor)
        stopColor = ContextCompat.getColor(context, R.color.chartViewGradientStopColor)

        val resources = context.resources

        with(fillPaint) {
            style = Paint.Style.FILL// FILL
            color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
        }
        with(strokePaint) {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            // The dimension resource is turned into whole pixels before being used as the outline
            // width.
            strokeWidth =
                resources.getDimensionPixelSize(R.dimen.defaultChartDrawStroke).toFloat()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        viewBounds.set(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
        // The gradient runs along x = 0 from bottom to top: with bounds top 0 and bottom 200, y =
        // 200 gets startColor and y = 0 gets stopColor. CLAMP repeats the edge colors beyond that
        // range.
        fillPaint.shader = LinearGradient(
            0f,
            viewBounds.bottom,
            0f,
            viewBounds.top,
            startColor,
            stopColor,
            Shader.TileMode.CLAMP
        )

    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(
            viewBounds.left,
            viewBounds.top,
            viewBounds.right,
            viewBounds.bottom,
            fillPaint
        )

        // The outline is drawn after the fill so it lies on top; because a stroke is centered on
        // the edge, half its width falls outside the bounds.
        canvas.drawRect(
            viewBounds.left,
            viewBounds.top,
            viewBounds.right,
            viewBounds.bottom,
            strokePaint
        )
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
