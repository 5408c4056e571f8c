/*
 * Minimal holder for a value that may be absent. ifPresent and ifAbsent run a callback only in the
 * matching case and return the same instance, so the two can be chained.
 */
package de.ixvirel.talvavo.internal.core

import java.util.Objects

class Optional<T> {
    private val value: T?

    constructor() {
        this.value = null
    }

    constructor(value: T) {
        // requireNonNull throws on null, so only the no-argument constructor yields an empty
        // instance.
        this.value = Objects.requireNonNull(value)
    }

    fun getValue() = value

    fun ifPresent(action: (T) -> Unit): Optional<T> {
        value?.let {
            action(it)
        }
        return this
    }

    fun ifAbsent(action: () -> Unit): Optional<T> {
        if (value == null) {
            action()
        }
        return this
    }

    companion object {
        fun <T> empty() = Optional<T>()

        fun <T> of(value: T) = Optional(value)
    }
}
