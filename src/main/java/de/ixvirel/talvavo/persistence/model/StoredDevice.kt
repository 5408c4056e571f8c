/*
 * Room entity for one remembered Bluetooth device: its name, its address and whether it should
 * connect automatically.
 */
package de.ixvirel.talvavo.persistence.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.ixvirel.talvavo.bluetooth.device.Device

@Entity(tableName = "devices")
data class StoredDevice(
    @ColumnInfo(name = "name") val name: String = "",
    @ColumnInfo(name = "mac_address") val macAddress: String = "",
    @ColumnInfo(name = "auto_connect") val autoConnect: Boolean = false
) {

    /**
     * Declared outside the constructor, so the generated id takes no part in equals, hashCode or
     * copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {
        fun from(device: Device): StoredDevice {
            return StoredDevice(device.name, device.macAddress)
        }
    }
}
