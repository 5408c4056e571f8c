/*
 * Event types fed to the connector state machine cover device connection changes, lifecycle
 * changes and termination, retry ticks and connector state changes. Nested sealed groups let
 * definitions match a whole group such as OnLifecycle or one case. Each toString supplies the text
 * shown on the transition log's EVENT line.
 */
package de.ixvirel.talvavo.bluetooth.socket.connector

import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.lifecycle.Lifecycle

/**
 * Event is a sealed class used internally to trigger state transitions in the
 * [RxBleSocketConnector]
 */
sealed class SocketConnectorEvent {

    sealed class OnDevice : SocketConnectorEvent() {
        class StateChange(val connectionState: Device.ConnectionState) : OnDevice() {
            override fun toString() = "Device.ConnectionState: $connectionState"
        }
    }

    sealed class OnLifecycle : SocketConnectorEvent() {
        /**
         * As a data class, two lifecycle events with equal states compare equal, unlike
         * OnDevice.StateChange, which compares by identity.
         */
        data class StateChange<out T : Lifecycle.State>(val state: T) : OnLifecycle() {
            override fun toString() = "SocketConnectorEvent.OnLifecycle.StateChange: $state"
        }

        object Terminate: OnLifecycle() {
            override fun toString() = "SocketConnectorEvent.OnLifecycle.Terminate"
        }
    }

    object OnRetry : SocketConnectorEvent() {
        override fun toString() = "Event.OnRetry"
    }

    /**
     * The out variance lets an OnStateChange of any specific state be used as
     * OnStateChange<SocketConnectorState>.
     */
    data class OnStateChange<out T : SocketConnectorState>(val state: T) : SocketConnectorEvent() {
        override fun toString() = "SocketConnectorEvent.OnStateChange: $state"
    }
}
