package de.ixvirel.talvavo.bluetooth.device

import com.polidea.rxandroidble2.RxBleConnection

fun RxBleConnection.RxBleConnectionState.toDeviceState(): Device.ConnectionState = when (this) {
    RxBleConnection.RxBleConnectionState.DISCONNECTED -> Device.ConnectionState.DISCONNECTED
    RxBleConnection.RxBleConnectionState.DISCONNECTING -> Device.ConnectionState.DISCONNECTING
    RxBleConnection.RxBleConnectionState.CONNECTING -> Device.ConnectionState.CONNECTING
    RxBleConnection.RxBleConnectionState.CONNECTED -> Device.ConnectionState.CONNECTED
    else -> Device.ConnectionState.TERMINATED
}
