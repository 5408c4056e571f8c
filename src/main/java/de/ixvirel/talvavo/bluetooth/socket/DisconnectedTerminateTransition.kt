/*
 * Supplies the action for a Terminate lifecycle event that arrives while the socket connector is
 * Disconnected, moving the machine to a new Destroyed state.
 */
package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

internal class DisconnectedTerminateTransition(private val stateBuilder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Disconnected>) :
        (SocketConnectorState.Disconnected, SocketConnectorEvent.OnLifecycle.Terminate) -> StateMachine.Graph.State.TransitionTo<SocketConnectorState, () -> Unit> {
    override fun invoke(fromState: SocketConnectorState.Disconnected, withEvent: SocketConnectorEvent.OnLifecycle.Terminate): StateMachine.Graph.State.TransitionTo<SocketConnectorState, () -> Unit> {
        // transitionTo is resolved inside the given state definition builder's scope, so that
        // builder must be the one defining Disconnected.
        return with(stateBuilder) { fromState.transitionTo(SocketConnectorState.Destroyed()) }
    }
}
