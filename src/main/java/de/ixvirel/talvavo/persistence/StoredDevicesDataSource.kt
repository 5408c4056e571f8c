/*
 * Room data access object for the devices table. It reads rows as a list, or as a Flowable that
 * emits again when the table changes. It also inserts and deletes rows and keeps the auto-connect
 * flag, where autoConnect(macAddress) combines two updates so that only rows with the chosen
 * address keep the flag set.
 */
package de.ixvirel.talvavo.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import de.ixvirel.talvavo.persistence.model.StoredDevice
import io.reactivex.Flowable

@Dao
abstract class StoredDevicesDataSource {

    @Query("SELECT * FROM devices")
    abstract fun query(): List<StoredDevice>

    @Query("SELECT * FROM devices")
    abstract fun observable(): Flowable<List<StoredDevice>>

    @Insert
    abstract fun insert(vararg data: StoredDevice): List<Long>

    @Delete
    abstract fun delete(vararg data: StoredDevice): Int

    @Query("DELETE FROM devices")
    abstract fun deleteAll()

    @Query("DELETE FROM devices WHERE mac_address NOT IN (:macAddress)")
    abstract fun deleteOther(vararg macAddress: String)

    /**
     * Returns a single row, so it relies on the flag being set on at most one row; if several rows
     * match, Room returns only the first.
     */
    @Query("SELECT * FROM devices WHERE auto_connect = 1")
    abstract fun autoConnect(): StoredDevice?

    @Query("UPDATE devices SET auto_connect = :autoConnect WHERE mac_address = :macAddress")
    abstract fun updateAutoConnect(macAddress: String, autoConnect: Boolean)

    @Query("UPDATE devices SET auto_connect = :autoConnect")
    abstract fun updateAutoConnect(autoConnect: Boolean)

    @Query("DELETE FROM devices WHERE mac_address = :macAddress")
    abstract fun delete(macAddress: String)

    /**
     * Clears the flag on every row first, then sets it for the given address; reversing the order
     * would clear the new choice as well.
     */
    fun autoConnect(macAddress: String) {
        updateAutoConnect(autoConnect = false)
        updateAutoConnect(macAddress, autoConnect = true)
    }
}
