package de.ixvirel.talvavo.bluetooth.socket

import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

/** Side effect that shuts down the socket of a connected state when it is terminated. */
internal class ConnectedTerminateShutdown(
    private val runtime: RxBleSocketConnector.SocketRuntime,
    private val connected: SocketConnectorState.Connected
) : () -> Unit {

    /**
     * Shuts down only the socket of the Connected state given at construction.
     */
    override fun invoke() {
        runtime.initiateShutdown(connected.socket)
    }
}
