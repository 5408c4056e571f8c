/*
 * Helpers for custom views. One settles a measured content size against a MeasureSpec, and the
 * other wraps a drawable so it draws rotated around a pivot.
 */
package de.ixvirel.talvavo.graph.view.core

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View

fun reconcileSize(contentSize: Int, measureSpec: Int): Int {
    val mode: Int = View.MeasureSpec.getMode(measureSpec)
    val specSize = View.MeasureSpec.getSize(measureSpec)
    // With 300 px of content, AT_MOST 200 gives 200, EXACTLY 250 gives 250, and UNSPECIFIED gives
    // 300.
    return when (mode) {
        View.MeasureSpec.EXACTLY -> specSize // grant just what's requested
        View.MeasureSpec.AT_MOST -> Math.min(contentSize, specSize) // can't be bigger than the spec size
        else -> contentSize
    }
}

/**
 * The default pivot is read from the bounds at call time.
 */
fun Drawable.asRotateDrawable(
    angle: Float,
    px: Float = bounds.exactCenterX(),
    py: Float = bounds.exactCenterY()
): Drawable =
    object : LayerDrawable(arrayOf(this@asRotateDrawable)) {
        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.rotate(angle, px, py)
            super.draw(canvas)
            canvas.restore()
        }
    }
