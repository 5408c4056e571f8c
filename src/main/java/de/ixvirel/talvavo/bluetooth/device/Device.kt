/*
 * Base for data-binding-observable Bluetooth LE devices. Subclasses supply identity, bond state
 * and the Observables for connecting and bonding. The base derives the current connection state
 * from the wrapped RxAndroidBle device. Two lookup tables map that state to string resources for a
 * connect action and a bond action, where null means no label.
 */
package de.ixvirel.talvavo.bluetooth.device

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import de.ixvirel.talvavo.R
import io.reactivex.Observable
import java.util.UUID

abstract class Device(open val rxBleDevice: RxBleDevice) : BaseObservable() {

    val nearby = ObservableBoolean()

    abstract val macAddress: String

    abstract val name: String

    abstract var services: List<UUID>

    abstract val bondState: Int

    abstract val isBond: Boolean

    val connectionState: ConnectionState
        get() = rxBleDevice.connectionState.toDeviceState()

    abstract fun connect(): Observable<RxBleConnection>

    abstract fun addBonding(): Observable<Boolean>

    abstract fun removeBonding(): Observable<Boolean>

    /**
     * RECONNECTING and TERMINATED have no entry, so get returns null for them, the same as for
     * DISCONNECTING.
     */
    val connectionStateMap: Map<ConnectionState?, Int?> = mapOf(
        ConnectionState.CONNECTING to R.string.bluetooth_le_action_connecting,
        ConnectionState.CONNECTED to R.string.bluetooth_le_action_connected,
        ConnectionState.DISCONNECTING to null,
        ConnectionState.DISCONNECTED to R.string.bluetooth_le_action_connect,
        null to null
    )

    /**
     * CONNECTED and DISCONNECTED both show the bond action; only CONNECTING shows the in-progress
     * label.
     */
    val bondStateMap: Map<ConnectionState?, Int?> = mapOf(
        ConnectionState.CONNECTING to R.string.bluetooth_le_action_bonding,
        ConnectionState.CONNECTED to R.string.bluetooth_le_action_bond,
        ConnectionState.DISCONNECTING to null,
        ConnectionState.DISCONNECTED to R.string.bluetooth_le_action_bond,
        null to null
    )

    enum class ConnectionState(private val description: String) {
        TERMINATED("TERMINATED"),
        DISCONNECTING("DISCONNECTING"),
        DISCONNECTED("DISCONNECTED"),
        CONNECTING("CONNECTING"),
        RECONNECTING("RECONNECTING"),
        CONNECTED("CONNECTED");

        override fun toString() = "ConnectionState:[${description}]"

        // Relies on declaration order. For example, CONNECTED.isAtLeast(CONNECTING) is true, while
        // DISCONNECTED.isAtLeast(CONNECTING) is false. Reordering the constants changes these
        // results.
        fun isAtLeast(state: ConnectionState) = compareTo(state) >= 0
    }

}

/**
 * Any other library state maps to TERMINATED, the lowest value for isAtLeast.
 */
fun RxBleConnection.RxBleConnectionState.toDeviceState(): Device.ConnectionState = when (this) {
    RxBleConnection.RxBleConnectionState.DISCONNECTED -> Device.ConnectionState.DISCONNECTED
    RxBleConnection.RxBleConnectionState.DISCONNECTING -> Device.ConnectionState.DISCONNECTING
    RxBleConnection.RxBleConnectionState.CONNECTING -> Device.ConnectionState.CONNECTING
    RxBleConnection.RxBleConnectionState.CONNECTED -> Device.ConnectionState.CONNECTED
    else -> Device.ConnectionState.TERMINATED
}
