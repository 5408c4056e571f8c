/*
 * Forwards process-wide foreground and background transitions into a shared LifecycleRegistry as
 * Started and Stopped. Combining and subscribing are delegated to that registry.
 */
package de.ixvirel.talvavo.bluetooth.lifecycle

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import org.reactivestreams.Subscriber

class AndroidLifecycleOnResume(private val lifecycleRegistry: LifecycleRegistry) : Lifecycle, LifecycleObserver {

    init {
        // Registering in init makes the observer live on construction. The process lifecycle
        // dispatches the events up to its current state, so an instance created while the app is
        // already started still receives ON_START.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Event.ON_START)
    fun appInForeground() {
        lifecycleRegistry.onNext(Lifecycle.State.Started)
    }

    @OnLifecycleEvent(Event.ON_STOP)
    fun appInBackground() {
        lifecycleRegistry.onNext(Lifecycle.State.Stopped)
    }

    override fun combineWith(vararg others: Lifecycle): Lifecycle {
        return lifecycleRegistry.combineWith(*others)
    }

    override fun subscribe(subscriber: Subscriber<in Lifecycle.State>) {
        lifecycleRegistry.subscribe(subscriber)
    }

}
