/*
 * Builds the WaitingToRetry state, which holds a timer disposable and the retry count while a
 * reconnect is pending. On entry it asks the runtime for the next lifecycle state. OnRetry opens a
 * new socket and returns to Connecting, and Terminate ends in Destroyed.
 */
package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

/** Graph definition of the [SocketConnectorState.WaitingToRetry] state of a socket runtime. */
internal class WaitingToRetryStateDefinition(
    private val runtime: RxBleSocketConnector.SocketRuntime
) : (StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.WaitingToRetry>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.WaitingToRetry>) {
        with(builder) {

            onEnter {
                runtime.requestNextLifecycleState()
            }

            on<SocketConnectorEvent.OnRetry> {
                // The held timer is disposed before leaving, so it is not left running after the
                // state changes.
                timerDisposable.dispose()

                // Each retry adds one, so a count of 2 becomes 3 in the next Connecting.
                transitionTo(
                    SocketConnectorState.Connecting(
                        socket = runtime.connect(),
                        retryCount = retryCount + 1,
                    )
                )
            }

            on<SocketConnectorEvent.OnLifecycle.Terminate> {
                timerDisposable.dispose()
                transitionTo(SocketConnectorState.Destroyed())
            }
        }
    }
}
