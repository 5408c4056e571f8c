/*
 * Builds the Disconnected state. On entry it asks the runtime for the next lifecycle state and
 * then waits. Start opens a socket through the runtime and enters Connecting with a retry count of
 * 0. Stop asks again and re-enters this state. Terminate goes straight to Destroyed with no
 * shutdown side effect, because this state holds no socket.
 */
package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

/** Graph definition of the [SocketConnectorState.Disconnected] state of a socket runtime. */
internal class DisconnectedStateDefinition(
    private val runtime: RxBleSocketConnector.SocketRuntime,
) : (StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Disconnected>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Disconnected>) {
        with(builder) {

            onEnter {
                runtime.requestNextLifecycleState()
            }

            on(runtime.lifecycleStart()) {
                // Retry counting restarts at 0 here, unlike the increment in WaitingToRetry.
                transitionTo(
                    SocketConnectorState.Connecting(
                        socket = runtime.connect(),
                        retryCount = 0
                    )
                )
            }

            on(runtime.lifecycleStop()) {
                runtime.requestNextLifecycleState()
                reenterState()
            }

            on<SocketConnectorEvent.OnLifecycle.Terminate> {
                transitionTo(SocketConnectorState.Destroyed())
            }
        }
    }
}
