package de.ixvirel.talvavo.bluetooth.socket.interfaces

import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState

import io.reactivex.subjects.BehaviorSubject

/**
 * All SocketConnector implementations must implement this interface
 */
interface SocketConnector {

    /**
     * Connect a [Device] to a socket.
     *
     * @param device the device
     * @return all states passed through on establishing a socket connection.
     */
    fun connect(device: Device): BehaviorSubject<SocketConnectorState>

    /**
     * Disconnects from the socket. So no further communication can be done.
     */
    fun disconnect()
}
