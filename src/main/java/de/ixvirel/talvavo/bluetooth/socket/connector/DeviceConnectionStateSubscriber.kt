/*
 * Forwards every emitted device connection state to the socket runtime as an OnDevice.StateChange
 * event, so device changes drive the connector state machine.
 */
package de.ixvirel.talvavo.bluetooth.socket.connector

import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import io.reactivex.subscribers.DisposableSubscriber

@Suppress("UNUSED")
class DeviceConnectionStateSubscriber(private val stateManager: RxBleSocketConnector.SocketRuntime) :
        DisposableSubscriber<Device.ConnectionState>() {

    override fun onError(e: Throwable) {
        // Upstream errors are rethrown, not turned into events.
        throw e
    }

    override fun onNext(state: Device.ConnectionState) {
        stateManager.event(SocketConnectorEvent.OnDevice.StateChange(state))
    }

    override fun onComplete() {}
}
