/*
 * Turns each emitted Long, whatever its value, into one OnRetry event on the socket runtime;
 * errors are rethrown and completion sends nothing.
 */
package de.ixvirel.talvavo.bluetooth.socket.connector

import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import io.reactivex.subscribers.DisposableSubscriber

@Suppress("UNUSED")
class RetryTimerSubscriber(private val stateManager: RxBleSocketConnector.SocketRuntime) :
        DisposableSubscriber<Long>() {
    override fun onError(e: Throwable) {
        throw e
    }

    override fun onNext(t: Long) {
        stateManager.event(SocketConnectorEvent.OnRetry)
    }

    override fun onComplete() {}
}
