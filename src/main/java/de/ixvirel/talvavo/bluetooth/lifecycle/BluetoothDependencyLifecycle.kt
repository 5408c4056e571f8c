/*
 * Translates the Bluetooth client state into registry states while the app is in the foreground.
 * ON_START subscribes to the state stream, pushing Started for READY and Stopped for any other
 * state, and ON_STOP disposes that subscription. Combining and subscribing are delegated to the
 * shared registry.
 */
package de.ixvirel.talvavo.bluetooth.lifecycle

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.polidea.rxandroidble2.RxBleClient

import de.ralnelin.android.logger.info

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Subscriber

class BluetoothDependencyLifecycle(private val lifecycleRegistry: LifecycleRegistry, private val stateObservable: Observable<RxBleClient.State>) : Lifecycle, LifecycleObserver {


    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private var stateSubscription: Disposable? = null

    @OnLifecycleEvent(Event.ON_START)
    fun appInForeground() {
        // subscribeOn a new thread moves the subscription off the lifecycle callback's thread, so
        // registry updates may arrive on a background thread.
        stateSubscription = stateObservable
                .subscribeOn(Schedulers.newThread())
                .subscribe {
                    info(this, "onStateChanged: $it")
                    when (it) {
                        RxBleClient.State.READY -> lifecycleRegistry.onNext(Lifecycle.State.Started)
                        else -> lifecycleRegistry.onNext(Lifecycle.State.Stopped)
                    }
                }
    }

    @OnLifecycleEvent(Event.ON_STOP)
    fun appInBackground() {
        stateSubscription?.dispose()
        // Clearing the reference after disposing means a repeated ON_STOP does nothing.
        stateSubscription = null
    }

    override fun combineWith(vararg others: Lifecycle): Lifecycle {
        return lifecycleRegistry.combineWith(*others)
    }

    override fun subscribe(subscriber: Subscriber<in Lifecycle.State>) {
        lifecycleRegistry.subscribe(subscriber)
    }

}
