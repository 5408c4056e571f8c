/*
 * Declares a BLE scanner contract: calls start and cancel discovery, while results arrive on a
 * stream as lists.
 */
package de.ixvirel.talvavo.bluetooth.scanner

import de.ixvirel.talvavo.bluetooth.device.Device

import io.reactivex.Observable

interface BluetoothLeScanner {
    val scanResultStream: Observable<List<BleScanResult>>
    val enabledStream: Observable<Boolean>
    fun startDiscovery()
    fun cancelDiscovery()
    fun bondStateChanges(): Observable<Device>
    fun bondDevices(): List<Device>
}
