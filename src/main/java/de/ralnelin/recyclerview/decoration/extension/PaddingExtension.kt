package de.ralnelin.recyclerview.decoration.extension

import android.graphics.Rect
import de.ralnelin.recyclerview.decoration.model.Padding

/**
 * Converts Padding object to Rect
 */
fun Padding.toRect(): Rect = Rect(start, top, end, bottom)
