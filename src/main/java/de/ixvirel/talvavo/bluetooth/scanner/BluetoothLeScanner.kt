package de.ixvirel.talvavo.bluetooth.scanner

import de.ixvirel.talvavo.bluetooth.device.Device

import io.reactivex.Observable

interface BluetoothLeScanner {
    val scanResultStream: Observable<List<BleScanResult>>
    val enabledStream: Observable<Boolean>
    fun startDiscovery()
    fun cancelDiscovery()
    fun bondStateChanges(): Observable<Device>
    /**
     * The nullable return means callers must handle null apart from an empty list.
     */
    fun bondDevices(): List<Device>?
}
