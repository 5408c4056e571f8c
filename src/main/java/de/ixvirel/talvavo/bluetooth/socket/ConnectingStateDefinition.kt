/*
 * Builds the Connecting state of a socket runtime's state machine. On entry it logs the device
 * address, then waits for the outcome of the socket opened for this attempt. A connected event
 * passes that socket on to Connected. A disconnected or terminated event closes it, schedules a
 * reconnect after RECONNECT_DELAY_MS and moves to WaitingToRetry with the retry count unchanged. A
 * lifecycle Terminate moves to Destroyed and hands the socket to the runtime's shutdown.
 */
package de.ixvirel.talvavo.bluetooth.socket

import de.ralnelin.android.logger.info
import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

/** Delay before a reconnect attempt after the device disconnected or terminated. */
private const val RECONNECT_DELAY_MS = 1500L

/** Graph definition of the [SocketConnectorState.Connecting] state of a socket runtime. */
internal class ConnectingStateDefinition(
    private val runtime: RxBleSocketConnector.SocketRuntime,
) : (StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Connecting>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<SocketConnectorState, SocketConnectorEvent, () -> Unit>.StateDefinitionBuilder<SocketConnectorState.Connecting>) {
        with(builder) {

            onEnter {
                info("attempt to connect to device:[${runtime.device.macAddress}]", RxBleSocketConnector.TAG)
            }

            on(runtime.deviceConnected()) {
                // The socket opened when Connecting was entered carries over unchanged into
                // Connected.
                transitionTo(SocketConnectorState.Connected(socket, 0))
            }

            on(runtime.deviceDisconnected()) {
                // The failed socket is closed here because a retry opens a new one. The retry
                // count is kept as it is: after a start at 0 and one failure, the next Connecting
                // gets 1.
                socket.close()
                val subscriber = runtime.scheduleReconnect(RECONNECT_DELAY_MS)
                transitionTo(
                    SocketConnectorState.WaitingToRetry(
                        subscriber,
                        retryCount,
                        RECONNECT_DELAY_MS
                    )
                )
            }

            on(runtime.deviceTerminated()) {
                socket.close()
                val subscriber = runtime.scheduleReconnect(RECONNECT_DELAY_MS)
                transitionTo(
                    SocketConnectorState.WaitingToRetry(
                        subscriber,
                        retryCount,
                        RECONNECT_DELAY_MS
                    )
                )
            }

            on<SocketConnectorEvent.OnLifecycle.Terminate> {
                transitionTo(
                    SocketConnectorState.Destroyed(),
                    { runtime.initiateShutdown(socket) }
                )
            }
        }
    }
}
