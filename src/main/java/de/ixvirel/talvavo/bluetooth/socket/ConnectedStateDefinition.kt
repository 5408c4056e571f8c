package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

/**
 * Connected state handlers: lifecycle events drive shutdown, and losing the device closes the
 * socket and waits to reconnect.
 */
class ConnectedStateDefinition(
    private val runtime: RxBleSocketConnector.SocketRuntime
) : (StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Connected>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Connected>): Unit = with(builder) {

        // when entering the connected state, request the next lifecycle state
        builder.onEnter {
            runtime.requestNextLifecycleState()
        }

        // on lifecycle start, request the next lifecycle state and re-enter the connected state
        builder.on(runtime.lifecycleStart()) {
            runtime.requestNextLifecycleState()
            reenterState()
        }

        // on lifecycle stop, start disconnecting from the device
        builder.on(runtime.lifecycleStop()) {
            transitionTo(
                SocketConnectorState.Disconnecting(runtime.device)
            ) {
                // Shutdown runs as the transition action, on the socket of the state being left.
                runtime.initiateShutdown(socket)
            }
        }

        // if the device gets disconnected, the state 'waitingToRetry' becomes active
        builder.on(runtime.deviceDisconnected()) {
            socket.close()
            // The socket is closed first, then a reconnect is scheduled after 1500 ms. Its
            // disposable goes into WaitingToRetry, and the retry count is passed on unchanged.
            val disposable = runtime.scheduleReconnect(RECONNECT_DELAY_IN_MS)
            transitionTo(
                SocketConnectorState.WaitingToRetry(
                    timerDisposable = disposable,
                    retryCount = retryCount,
                    retryInMillis = RECONNECT_DELAY_IN_MS
                )
            )
        }

        // if the device terminates its connection, the state 'waitingToRetry' becomes active
        builder.on(runtime.deviceTerminated()) {
            socket.close()
            // Handled like a disconnect, with the same fixed delay.
            val disposable = runtime.scheduleReconnect(RECONNECT_DELAY_IN_MS)
            transitionTo(
                SocketConnectorState.WaitingToRetry(
                    timerDisposable = disposable,
                    retryCount = retryCount,
                    retryInMillis = RECONNECT_DELAY_IN_MS
                )
            )
        }

        // if the lifecycle terminates, the 'destroyed' state becomes active and the socket is shut down
        builder.on(StateMachine.Matcher.any(SocketConnectorEvent.OnLifecycle.Terminate::class.java)) {
            transitionTo(
                SocketConnectorState.Destroyed()
            ) {
                // Terminate skips Disconnecting and goes straight to Destroyed, so shutdown is
                // started here.
                runtime.initiateShutdown(socket)
            }
        }
    }

    private companion object {
        /**
         * Also recorded as retryInMillis in the WaitingToRetry state.
         */
        const val RECONNECT_DELAY_IN_MS = 1500L
    }
}
