package de.ixvirel.talvavo.bluetooth.lifecycle

import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Turns lifecycle states into state machine events, one state at a time: the next state is
 * requested only through [requestNext].
 */
class LifecycleStateSubscriber<T : Lifecycle.State>(private val stateManager: RxBleSocketConnector.SocketRuntime) :
        DisposableSubscriber<T>() {

    override fun onStart() {
        request(1)
    }

    override fun onNext(state: T) {
        stateManager.event(SocketConnectorEvent.OnLifecycle.StateChange(state))
    }

    /**
     * Upstream errors are rethrown rather than handled.
     */
    override fun onError(e: Throwable) {
        throw e
    }

    override fun onComplete() {
        stateManager.event(SocketConnectorEvent.OnLifecycle.Terminate)
    }

    fun requestNext() {
        request(1)
    }
}
