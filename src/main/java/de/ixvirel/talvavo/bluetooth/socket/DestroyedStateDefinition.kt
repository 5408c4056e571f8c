/*
 * Registers only an entry action, and no event handlers, for the Destroyed state: entering it
 * disposes the runtime's lifecycle-state subscriber.
 */
package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

class DestroyedStateDefinition(
    private val runtime: RxBleSocketConnector.SocketRuntime
) : (StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Destroyed>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Destroyed>) {

        builder.onEnter {
            // Disposal runs on entry, so it happens however Destroyed is reached, including from
            // Connected, whose transition starts the socket shutdown.
            runtime.lifecycleStateSubscriber.dispose()
        }
    }
}
