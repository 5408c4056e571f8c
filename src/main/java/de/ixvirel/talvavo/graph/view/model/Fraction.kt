/*
 * Mutable holder pairing a numeric value with a label and a visibility flag.
 */
package de.ixvirel.talvavo.graph.view.model

data class Fraction(var value : Float, var label : String, var visible : Boolean)
