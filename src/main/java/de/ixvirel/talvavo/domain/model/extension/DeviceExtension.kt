package de.ixvirel.talvavo.domain.model.extension

import de.ixvirel.talvavo.bluetooth.device.Device

/**
 * extension functions to receive the devices connection state.
 */
val Device.isConnected get() = connectionState == Device.ConnectionState.CONNECTED
val Device.isConnecting get() = connectionState == Device.ConnectionState.CONNECTING
/**
 * Only DISCONNECTED counts as connectable; any other state, including CONNECTING, does not.
 */
val Device.isConnectable get() = connectionState == Device.ConnectionState.DISCONNECTED
