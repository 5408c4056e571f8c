/*
 * Appends each given list in order to this ArrayList, keeping duplicates, and returns the
 * receiver.
 */
package de.ixvirel.talvavo.internal.extension

fun <T> ArrayList<T>.merge(vararg collection: List<T>) = this.apply {
	collection.forEach { addAll(it) }
}
