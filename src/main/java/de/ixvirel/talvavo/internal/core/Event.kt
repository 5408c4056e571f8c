package de.ixvirel.talvavo.internal.core

open class Event<out T>(private val content: T?) {
    var consumed = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun consume(): T? {
        // Only the first consume returns the content; later calls return null. A null content
        // looks the same as already consumed.
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    val value: T?
        get() = content

    companion object {
        /**
         * consume on this event only ever returns null.
         */
        fun <T> empty(): Event<T> {
            return Event(null)
        }
    }
}
