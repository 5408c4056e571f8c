package de.ixvirel.talvavo.bluetooth.lifecycle

import org.reactivestreams.Publisher

/**
 * Publishes whether the bluetooth connections may run ([State.Started]) or not ([State.Stopped]).
 */
interface Lifecycle : Publisher<Lifecycle.State> {

    /**
     * A lifecycle that is Started only while this and all [others] are Started.
     */
    fun combineWith(vararg others: Lifecycle): Lifecycle

    sealed class State {
        object Started : State() {
            override fun toString() = "Lifecycle.State.Started"
        }

        object Stopped : State() {
            override fun toString() = "Lifecycle.State.Stopped"
        }
    }
}
