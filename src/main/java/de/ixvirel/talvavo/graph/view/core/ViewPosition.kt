/*
 * Five placement names, each with a matching description string.
 */
package de.ixvirel.talvavo.graph.view.core

enum class ViewPosition(var description: String) {
    TOP("TOP"), START("START"), CENTER("CENTER"), END("END"), BOTTOM("BOTTOM")
}
