/*
 * Builds a rule that links list items to a presenter. A value matches only if it is an instance of
 * the target class and passes every where predicate, checked in order. Factories build matchers by
 * class, reified type or equality.
 */
package de.ixvirel.talvavo.util

import de.bralatix.adapter.Presenter

class PresenterMatcher<T, R : T> private constructor(private val clazz: Class<R>) {

    /**
     * Reading this before withPresenter throws UninitializedPropertyAccessException.
     */
    lateinit var matchesPresenter: Presenter
    private val predicates = mutableListOf<(T) -> Boolean>({ value -> clazz.isInstance(value) })

    fun withPresenter(presenter: Presenter): PresenterMatcher<T, R> {
        matchesPresenter = presenter
        return this
    }

    fun where(predicate: (R) -> Boolean): PresenterMatcher<T, R> {
        // The cast runs only after the instance check passes, since all() stops at the first false
        // predicate.
        predicates.add { t: T -> predicate(t as R) }
        return this
    }

    fun matches(value: T) = predicates.all { it(value) }

    companion object {
        fun <T, R : T> any(clazz: Class<R>) = PresenterMatcher<T, R>(clazz)
        inline fun <T, reified R : T> any(): PresenterMatcher<T, R> = any(R::class.java)
        inline fun <T, reified R : T> eq(value: R) = any<T, R>().where { it == value }
    }
}
