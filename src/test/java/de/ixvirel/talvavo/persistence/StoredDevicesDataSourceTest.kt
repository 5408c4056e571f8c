/*
 * Exercises the stored-devices data source over the Room database built by the app's module:
 * insert, query, moving the auto-connect flag and delete. It also checks that the activity's
 * observable reports a device the devices page stores.
 */
package de.ixvirel.talvavo.persistence

import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.persistence.injection.DataBaseModule
import de.ixvirel.talvavo.persistence.model.StoredDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stored devices on the app's Room database, as the app's module builds it.
 */
@RunWith(RobolectricTestRunner::class)
class StoredDevicesDataSourceTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own module, database
     * and data source.
     */
    private val module = DataBaseModule()
    private val database = module.provideDeviceDatabase(RuntimeEnvironment.getApplication())
    private val dataSource = module.provideStoredDevicesDataSource(database)

    @After
    fun close() {
        // The database is closed before the app, after each test.
        database.close()
        PhoneHost.close()
    }

    @Test
    fun storedDevicesComeBackAndOnlyTheLastAutoConnectIsFlagged() {
        dataSource.insert(StoredDevice("Charger", "00:11:22:33:44:55"), StoredDevice("Garage", "66:77:88:99:AA:BB"))
        assertNull(dataSource.autoConnect())

        // Flagging the second address moves the flag away from the first, as the query below
        // shows.
        dataSource.autoConnect("00:11:22:33:44:55")
        dataSource.autoConnect("66:77:88:99:AA:BB")

        // Rows come back in insertion order, each with its name and flag.
        assertEquals(listOf("Charger" to false, "Garage" to true), dataSource.query().map { it.name to it.autoConnect })
        assertEquals("66:77:88:99:AA:BB", dataSource.autoConnect()!!.macAddress)

        // Deleting the flagged device leaves no device flagged.
        dataSource.delete("66:77:88:99:AA:BB")
        assertEquals(listOf("00:11:22:33:44:55"), dataSource.query().map { it.macAddress })
        assertNull(dataSource.autoConnect())
    }

    @Test
    fun theActivitySeesTheDeviceTheDevicesPageStores() {
        val activity = PhoneHost.launchToDevicesPage()
        val stored = mutableListOf<List<String>>()
        // Collects the name list of every emission, so the last one shows the stored devices at
        // that moment.
        val disposable = activity.storedDevicesDataSource.observable().subscribe { stored.add(it.map { device -> device.name }) }
        PhoneHost.tapText(activity, "Charger")
        assertTrue(stored.toString(), PhoneHost.runUntil { stored.lastOrNull() == listOf("Charger") })
        // Disposed so the subscription does not outlive the test.
        disposable.dispose()
    }
}
