package de.ixvirel.talvavo.bluetooth.socket.connector

import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.socket.interfaces.Socket

import io.reactivex.disposables.Disposable

/**
 * Sealed class hierachy which indicates the current state of the SocketConnector.
 *
 * The states are [Connecting], [Connected] (described by a [Socket] provided by the Connector),
 * [WaitingToRetry], [Disconnecting], [Disconnected] and [Destroyed].
 */
sealed class SocketConnectorState {
    /**
     * This state indicates the waiting time the socket connector waits before its tries to connect
     * to a socket again.
     *
     * @param timerDisposable internal disposable to close the timer
     * @param retryCount retry counter
     * @param retryInMillis milliseconds to wait for the next retry.
     */
    data class WaitingToRetry(
            internal val timerDisposable: Disposable,
            val retryCount: Int,
            val retryInMillis: Long
    ) : SocketConnectorState() {
        /**
         * Replaces the generated data class text so the timer disposable and retryInMillis never
         * show up in it. The generated equals and hashCode still compare all three fields.
         */
        override fun toString(): String {
            return "WaitingToRetry: retryCount:[$retryCount]";
        }
    }

    /**
     * State which indicates that the connector is connecting.
     *
     * @param socket the socket to connect to.
     * @param retryCount retry counter
     */
    data class Connecting(
        val socket: Socket,
        val retryCount: Int
    ) : SocketConnectorState() {
        override fun toString(): String {
            // Identifies the device by MAC address, while Connected prints the device name
            // instead.
            return "Connecting: device:[${socket.getMacAddress()}] retryCount:[$retryCount]"
        }
    }

    /**
     * State which indicates that the connector is connected.
     *
     * @param socket connected socket
     * @param retryCount retry counter
     */
    data class Connected(
            val socket: Socket,
            val retryCount: Int
    ) : SocketConnectorState() {
        /**
         * Two Connected states are equal only when their sockets compare equal and their retry
         * counts match.
         */
        override fun toString(): String {
            return "Connected: device:[${socket.getDeviceName()}] retryCount:[$retryCount]"
        }
    }

    /**
     * State indicates that the connector is disconnecting.
     *
     * @param device the device
     */
    data class Disconnecting(
            val device: Device,
            val data: Any? = null
    ) : SocketConnectorState() {
        override fun toString(): String {
            // The optional data payload is left out of this text. Destroyed keeps the generated
            // toString, which does include it.
            return "Disconnecting: device:[${device.macAddress}]";
        }
    }

    /**
     * State indicates that the connector is disconnected.
     *
     * @param device the device
     */
    data class Disconnected(
            val device: Device,
            val data: Any? = null
    ) : SocketConnectorState() {

        override fun toString(): String {
            return "Disconnected: device:[${device.macAddress}]";
        }
    }

    /**
     * State indicates that the connector is destroyed.
     */
    data class Destroyed(
            val data: Any? = null
    ) : SocketConnectorState()
}
