/*
 * A Lifecycle that is always started: it pushes Started into its registry on construction, a new
 * private one by default, and otherwise only delegates to it.
 */
package de.ixvirel.talvavo.bluetooth.lifecycle

import org.reactivestreams.Subscriber

class DefaultLifecycle(private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry()) : Lifecycle {

    init {
        lifecycleRegistry.onNext(Lifecycle.State.Started)
    }

    override fun combineWith(vararg others: Lifecycle): Lifecycle {
        return lifecycleRegistry.combineWith(*others)
    }

    override fun subscribe(subscriber: Subscriber<in Lifecycle.State>) {
        lifecycleRegistry.subscribe(subscriber)
    }
}
