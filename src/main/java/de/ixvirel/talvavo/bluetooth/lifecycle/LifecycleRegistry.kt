package de.ixvirel.talvavo.bluetooth.lifecycle

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

import org.reactivestreams.Subscriber

/**
 * Hot store of the latest lifecycle state. A new subscriber gets the latest state first; a
 * subscriber that requests less than is published gets only the latest state once it requests.
 */
class LifecycleRegistry : Lifecycle {

    private val processor = BehaviorProcessor.create<Lifecycle.State>().toSerialized()

    fun onNext(state: Lifecycle.State) {
        processor.onNext(state)
    }

    override fun combineWith(vararg others: Lifecycle): Lifecycle = CombinedLifecycle(listOf(this, *others))

    override fun subscribe(subscriber: Subscriber<in Lifecycle.State>) {
        processor.onBackpressureLatest().subscribe(subscriber)
    }

    /**
     * Started while every lifecycle is Started, Stopped as soon as one is not.
     */
    private class CombinedLifecycle(private val lifecycles: List<Lifecycle>) : Lifecycle {

        override fun combineWith(vararg others: Lifecycle): Lifecycle = CombinedLifecycle(lifecycles + others)

        override fun subscribe(subscriber: Subscriber<in Lifecycle.State>) {
            Flowable.combineLatest<Lifecycle.State, Lifecycle.State>(lifecycles) { states ->
                if (states.all { it == Lifecycle.State.Started }) Lifecycle.State.Started else Lifecycle.State.Stopped
            }
                    .distinctUntilChanged()
                    .onBackpressureLatest()
                    .subscribe(subscriber)
        }
    }
}
