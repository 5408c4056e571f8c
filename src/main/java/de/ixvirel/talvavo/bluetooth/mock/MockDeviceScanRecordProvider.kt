/*
 * Supplies the scan record for a mocked device by combining the device's own name with fixed
 * advertise flags, TX power, service UUIDs and raw bytes from MockSettings.
 */
package de.ixvirel.talvavo.bluetooth.mock

import android.os.ParcelUuid
import com.polidea.rxandroidble2.mockrxandroidble.RxBleDeviceMock
import de.ralnelin.android.bluetooth.mock.interfaces.PeripheralScanRecordProvider
import de.ralnelin.android.bluetooth.mock.model.MockPeripheralScanRecord

object MockDeviceScanRecordProvider : PeripheralScanRecordProvider {

    override fun createScanRecord(device: RxBleDeviceMock): MockPeripheralScanRecord {
        val record = MockPeripheralScanRecord()
        record.mockBluetoothLeDeviceName = device.name
        record.mockAdvertiseFlags = MockSettings.MOCK_PERIPHERAL_ADVERTISMENT_FLAGS
        record.mockTxPowerLevel = MockSettings.MOCK_PERIPHERAL_TXPOWERLEVEL
        // Each UUID is wrapped in a ParcelUuid inside a new mutable list, so changing the record's
        // list leaves MockSettings untouched.
        record.mockServiceUuids = MockSettings.MOCK_PERIPHERAL_SERVICE_UUIDS.map {
            ParcelUuid(it)
        }.toMutableList()
        record.rawScanRecord = MockSettings.MOCK_PERIPHERAL_DEVICE_SCAN_RESULT
        return record
    }
}
