/*
 * Wraps broadcast intents as an Rx Observable: each subscription registers its own
 * BroadcastReceiver for all given actions and hands that receiver to the observer as its
 * Disposable. Intents flow to onNext until disposal unregisters the receiver, and the stream never
 * completes on its own.
 */
package de.ixvirel.talvavo.util.reactive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class IntentObservable(var context: Context, vararg val action: String) : Observable<Intent>() {
    override fun subscribeActual(observer: Observer<in Intent>?) {
        val rxBroadcastReceiver = RxBroadcastReceiver(context, observer)
        context.registerReceiver(rxBroadcastReceiver, IntentFilter().apply {
            action.forEach { addAction(it) }
        })
        observer?.onSubscribe(rxBroadcastReceiver)
    }

    inner class RxBroadcastReceiver(
            var context: Context,
            var observer: Observer<in Intent>?
    ) : BroadcastReceiver(),
            Disposable {

        private val disposed = AtomicBoolean(false)

        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            // Intents arriving after disposal are dropped.
            if (!isDisposed && intent != null) observer?.onNext(intent)
        }

        override fun isDisposed(): Boolean {
            return disposed.get()
        }

        override fun dispose() {
            // compareAndSet lets only the first dispose unregister, since unregistering a receiver
            // that was already removed throws.
            if (disposed.compareAndSet(false, true)) {
                context.unregisterReceiver(this)
            }
        }

    }
}
