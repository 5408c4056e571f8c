/*
 * Outcome of one automatic connection attempt: the connected device context, or the device name
 * with an optional error.
 */
package de.ixvirel.talvavo.page.launch

import de.ixvirel.talvavo.bluetooth.command.DeviceContext

sealed class AutoConnectEvent {
    data class OnAutoConnectionSucceeded(val deviceContext: DeviceContext) : AutoConnectEvent()
    data class OnAutoConnectionFailed(val deviceName: String, val error: Throwable?) :
        AutoConnectEvent()
}
