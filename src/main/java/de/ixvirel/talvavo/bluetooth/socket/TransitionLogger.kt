package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.android.logger.info
import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

/**
 * Transition listener implementation for logging and firing side effects.
 */
internal class TransitionLogger(private val runtime: RxBleSocketConnector.SocketRuntime) :
        (StateMachine.Transition<out SocketConnectorState, out SocketConnectorEvent, out () -> Unit>) -> Unit {

    override fun invoke(transition: StateMachine.Transition<out SocketConnectorState, out SocketConnectorEvent, out () -> Unit>) {
        // Only valid transitions are logged and trigger their side effect; others are ignored
        // here.
        if (transition is StateMachine.Transition.Valid) {
            info(
                    "TRANSITION [${runtime.device.macAddress}]: \n\t" +
                    " START: {${transition.fromState}} \n\t" +
                    " EVENT: {${transition.event}]}\n\t" +
                    " END: {${transition.toState}}", RxBleSocketConnector.TAG)

            // The work runs on mExecutor, not the caller's thread. The side effect runs before the
            // state is published.
            runtime.mExecutor.execute {
                transition.sideEffect?.invoke()
                runtime.mStateStreamController.onNext(transition.toState)
            }
        }
    }
}
