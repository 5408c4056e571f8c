/*
 * Room database holding the devices table, version 1, exposing the data access object for stored
 * devices.
 */
package de.ixvirel.talvavo.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import de.ixvirel.talvavo.persistence.model.StoredDevice

@Database(entities = [StoredDevice::class], version = 1, exportSchema = false)
abstract class DeviceDatabase : RoomDatabase() {
    abstract val dataSource: StoredDevicesDataSource
}
