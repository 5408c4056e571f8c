/*
 * Implements Device on top of an RxAndroidBle device. Identity fields are taken from the wrapped
 * device once, while bond state is read live from the platform BluetoothDevice. Each operation
 * returns an Observable that acts only when subscribed. Bonding is requested by connecting and
 * reading a characteristic, and unbonding calls removeBond by reflection.
 */
package de.ixvirel.talvavo.bluetooth.device

import android.bluetooth.BluetoothDevice
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.Timeout
import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.core.requestMaximumMtu
import io.reactivex.Observable
import java.lang.reflect.Method
import java.util.UUID
import java.util.concurrent.TimeUnit

class DefaultDevice(override val rxBleDevice: RxBleDevice) : Device(rxBleDevice) {

    /**
     * Falls back to the MAC address when the device reports no name, so the label is never null.
     */
    override val name: String = rxBleDevice.name ?: rxBleDevice.macAddress ?: ""
    override val macAddress: String = rxBleDevice.macAddress
    override var services: List<UUID> = ArrayList()

    override val bondState: Int
        get() = rxBleDevice.bluetoothDevice.bondState

    override val isBond: Boolean
        get() = bondState == BluetoothDevice.BOND_BONDED

    override fun connect(): Observable<RxBleConnection> =
        rxBleDevice.establishConnection(false).requestMaximumMtu()

    /**
     * Emits true for each non-empty read of the battery-state characteristic over a connection
     * with a 20-second timeout. Any error, including the timeout, becomes a single false followed
     * by completion instead of an error.
     */
    override fun addBonding(): Observable<Boolean> = rxBleDevice.establishConnection(
        false, Timeout(
            20L,
            TimeUnit.SECONDS
        )
    )
        .doOnSubscribe { info("current thread: ${Thread.currentThread().name}") }
        .flatMapSingle { connection ->
            connection.readCharacteristic(Specification.GATT_CHARACTERISTIC_BATTERY_STATE_UUID)
        }
        .map { it.isNotEmpty() }
        .onErrorReturn { false }

    override fun removeBonding(): Observable<Boolean> = Observable.fromCallable {
        var result: Boolean
        try {
            // removeBond is a hidden API, so it is called via reflection
            val bluetoothDevice = rxBleDevice.bluetoothDevice
            val removeBondMethod: Method? = bluetoothDevice?.javaClass?.getMethod("removeBond")
            removeBondMethod?.invoke(bluetoothDevice)
            // True only when the method was found and invoke did not throw; the value removeBond
            // returns is ignored.
            result = removeBondMethod != null
        } catch (e: Throwable) {
            result = false
        }

        result
    }

    companion object {

        fun from(rxBleDevice: RxBleDevice) = DefaultDevice(rxBleDevice)
    }

}
