/*
 * Implements the RxAndroidBle ScanRecord interface with settable fields, so test advertisement
 * data can be supplied directly. Each getter returns its backing property as stored, and getBytes
 * never rebuilds from the other fields, so nothing keeps rawScanRecord consistent with them.
 */
package de.ralnelin.android.bluetooth.mock.model

import android.os.ParcelUuid
import android.util.ArrayMap
import android.util.SparseArray

import com.polidea.rxandroidble2.scan.ScanRecord

class MockPeripheralScanRecord(
    var mockAdvertiseFlags: Int = 0,
    var mockBluetoothLeDeviceName: String? = "",
    var rawScanRecord: ByteArray = byteArrayOf(),
    var mockTxPowerLevel: Int = 0,
    var mockServiceData: Map<ParcelUuid, ByteArray> = ArrayMap(),
    val mockManufacturerSpecificData: SparseArray<ByteArray> = SparseArray(),
    var mockServiceUuids: List<ParcelUuid> = ArrayList()
) : ScanRecord {

    override fun getDeviceName(): String? {
        return mockBluetoothLeDeviceName
    }

    override fun getTxPowerLevel(): Int {
        return mockTxPowerLevel
    }

    override fun getServiceData(): Map<ParcelUuid, ByteArray> {
        return mockServiceData
    }

    override fun getServiceData(serviceDataUuid: ParcelUuid?): ByteArray? {
        // A null UUID gives null; otherwise a missing key also gives null.
        return serviceDataUuid?.let { getServiceData()[it] }
    }

    override fun getAdvertiseFlags(): Int {
        return mockAdvertiseFlags
    }

    override fun getBytes(): ByteArray {
        return rawScanRecord
    }

    override fun getServiceUuids(): List<ParcelUuid> {
        return mockServiceUuids
    }

    /**
     * This array is a val, so entries change by mutating it in place rather than replacing it.
     */
    override fun getManufacturerSpecificData(): SparseArray<ByteArray> {
        return mockManufacturerSpecificData
    }

    override fun getManufacturerSpecificData(manufacturerId: Int): ByteArray? {
        // SparseArray lookup returns null when that manufacturer id has no entry.
        return mockManufacturerSpecificData[manufacturerId]
    }
}
