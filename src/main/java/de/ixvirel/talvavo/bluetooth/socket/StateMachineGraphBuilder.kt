/*
 * Configures the connector state machine for one runtime. It starts in Disconnected, registers one
 * definition for each of the six state classes and attaches a transition listener. Every
 * definition gets the same runtime, so they all share whatever state it holds.
 */
package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

/**
 * Builds the state machine graph of a socket runtime.
 */
internal class StateMachineGraphBuilder(private val runtime: RxBleSocketConnector.SocketRuntime) :
        (StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>) -> Unit {

    override fun invoke(
            builder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>
    ) {
        // The initial state is built from runtime.device, so the machine starts out disconnected
        // from that specific device.
        builder.initialState(SocketConnectorState.Disconnected(runtime.device))
        // Matching by class means every Disconnected instance, whatever its fields, is handled by
        // this one definition; each registration below works the same way.
        builder.state(
                StateMachine.Matcher.any(SocketConnectorState.Disconnected::class.java),
                DisconnectedStateDefinition(runtime))
        builder.state(
                StateMachine.Matcher.any(SocketConnectorState.WaitingToRetry::class.java),
                WaitingToRetryStateDefinition(runtime))
        builder.state(
                StateMachine.Matcher.any(SocketConnectorState.Connecting::class.java),
                ConnectingStateDefinition(runtime))
        builder.state(
                StateMachine.Matcher.any(SocketConnectorState.Connected::class.java),
                ConnectedStateDefinition(runtime))
        builder.state(
                StateMachine.Matcher.any(SocketConnectorState.Disconnecting::class.java),
                DisconnectingStateDefinition(runtime))
        builder.state(
                StateMachine.Matcher.any(SocketConnectorState.Destroyed::class.java),
                DestroyedStateDefinition(runtime))
        // For each valid transition the listener logs it, then on the runtime executor runs the
        // side effect before publishing the new state.
        builder.onTransition(TransitionLogger(runtime))
    }
}
