/*
 * Contract that derives a MockPeripheralScanRecord from an RxBleDeviceMock; implementations choose
 * the fields it reports.
 */
package de.ralnelin.android.bluetooth.mock.interfaces

import com.polidea.rxandroidble2.mockrxandroidble.RxBleDeviceMock

import de.ralnelin.android.bluetooth.mock.model.MockPeripheralScanRecord

interface PeripheralScanRecordProvider {

    fun createScanRecord(device: RxBleDeviceMock): MockPeripheralScanRecord
}
