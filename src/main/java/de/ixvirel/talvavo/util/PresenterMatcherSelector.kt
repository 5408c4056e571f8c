/*
 * Picks a presenter for an item from matchers in the order they were added. The first match wins,
 * and NoPresenter is returned when none match.
 */
package de.ixvirel.talvavo.util

import de.bralatix.adapter.NoPresenter
import de.bralatix.adapter.Presenter
import de.bralatix.adapter.PresenterSelector

class PresenterMatcherSelector : PresenterSelector() {
    private val mPresenterMatcher = ArrayList<PresenterMatcher<Any, out Any>>()

    override fun getPresenters(): Array<Presenter> {
        // Reads each matcher's presenter, so withPresenter must be called on every added matcher
        // first.
        return mPresenterMatcher.map(PresenterMatcher<*, *>::matchesPresenter).toTypedArray()
    }

    override fun getPresenter(item: Any): Presenter {
        return mPresenterMatcher.firstOrNull { it.matches(item) }?.matchesPresenter ?: NoPresenter()
    }

    fun <T : Any> addPresenterMatcher(matcher: PresenterMatcher<Any, out T>) =
        apply { mPresenterMatcher.add(matcher) }
}
