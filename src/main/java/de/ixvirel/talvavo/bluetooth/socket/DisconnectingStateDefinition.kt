/*
 * Defines how the Disconnecting state ends. Connected enters it after a lifecycle stop has started
 * the socket shutdown. A device disconnect, a device termination or a lifecycle Terminate event
 * each move it to Disconnected, passing the device and data along.
 */
package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

class DisconnectingStateDefinition(
    private val runtime: RxBleSocketConnector.SocketRuntime
) : (StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Disconnecting>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Disconnecting>): Unit = with(builder) {

        builder.on(runtime.deviceDisconnected()) {
            transitionTo(
                SocketConnectorState.Disconnected(device, data)
            )
        }

        builder.on(runtime.deviceTerminated()) {
            transitionTo(
                SocketConnectorState.Disconnected(device, data)
            )
        }

        // Terminate is matched by event class, so any Terminate instance ends the wait without
        // confirmation from the device.
        builder.on(StateMachine.Matcher.any(SocketConnectorEvent.OnLifecycle.Terminate::class.java)) {
            transitionTo(
                SocketConnectorState.Disconnected(device, data)
            )
        }
    }
}
