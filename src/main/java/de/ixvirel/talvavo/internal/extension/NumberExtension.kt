/*
 * Rounding helpers for decimal places, and an inclusive range check for Long scaled by a
 * multiplier.
 */
package de.ixvirel.talvavo.internal.extension

fun Float.round() = Math.round(this)

fun Double.round() = Math.round(this)

fun Double.roundTo(digit: Int): Double {
    val exp = Math.pow(10.0, digit.toDouble())
    // For example, 3.14159 with digit 2 gives 314.159, which rounds to 314, and 314 divided by 100
    // gives 3.14.
    return (exp * this).round() / exp
}

fun Float.roundTo(digit: Int): Float {
    val exp = Math.pow(10.0, digit.toDouble())
    return ((exp * this).round() / exp).toFloat()
}

fun Long.inRange(from: Int, to: Int, multiplier: Int = 1): Boolean =
        from * multiplier <= this && to * multiplier >= this
