/*
 * Wraps an RxBleDevice as a Device whose bonding is only simulated in memory. It starts bonded,
 * addBonding and removeBonding flip a private flag that isBond and bondState read back, and
 * connect still calls the wrapped device's establishConnection without auto-connect.
 */
package de.ixvirel.talvavo.bluetooth.device

import android.bluetooth.BluetoothDevice

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

import io.reactivex.Observable

import java.util.ArrayList
import java.util.UUID

class MockDevice(override val rxBleDevice: RxBleDevice) : Device(rxBleDevice) {

    companion object {
        fun from(collection: Set<RxBleDevice>): List<Device> = collection.map { from(it) }

        fun from(rxBleDevice: RxBleDevice): MockDevice = MockDevice(rxBleDevice)
    }


    /**
     * Falls back to the MAC address when the device reports no name, and to an empty string if
     * both are null.
     */
    override val name: String = rxBleDevice.name ?: rxBleDevice.macAddress ?: ""


    override val macAddress: String = rxBleDevice.macAddress

    override var services: List<UUID> = ArrayList()

    private var mBondState = BluetoothDevice.BOND_BONDED

    override val isBond: Boolean
        get() = bondState == BluetoothDevice.BOND_BONDED

    override val bondState: Int
        get() = mBondState

    /**
     * The flag changes only when the returned Observable is subscribed, because fromCallable
     * defers the block until then.
     */
    override fun addBonding(): Observable<Boolean> = Observable.fromCallable { mBondState = BluetoothDevice.BOND_BONDED; true }

    override fun removeBonding(): Observable<Boolean> = Observable.fromCallable { mBondState = BluetoothDevice.BOND_NONE; true }

    override fun connect(): Observable<RxBleConnection> = rxBleDevice.establishConnection(false)

}
