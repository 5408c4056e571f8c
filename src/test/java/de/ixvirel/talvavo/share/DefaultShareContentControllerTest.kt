/*
 * Builds the shareable CSV from records pushed straight into the device controller's streams and
 * checks its rows. The mock device is set for the header row, and three ten-minute records and one
 * operation record are emitted. The document comes from the first emission of
 * createShareableDocument. Each section has three header lines and one row per record, with a
 * blank line between sections, giving 3 + 3 + 1 + 3 = 10 lines here.
 */
package de.ixvirel.talvavo.share

import androidx.lifecycle.ProcessLifecycleOwner
import de.ixvirel.talvavo.bluetooth.DefaultDeviceController
import de.ixvirel.talvavo.bluetooth.device.MockDevice
import de.ixvirel.talvavo.bluetooth.injection.BluetoothModule
import de.ixvirel.talvavo.bluetooth.lifecycle.DefaultLifecycle
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import de.ixvirel.talvavo.domain.model.bitfield.BitMask
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import de.ixvirel.talvavo.domain.socket.OperationStateData
import de.ixvirel.talvavo.system.filestorage.DefaultFileProviderController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DefaultShareContentControllerTest {

    /**
     * Every cell, including the last one, is followed by a semicolon.
     */
    private fun row(vararg cells: String) = cells.joinToString("") { "$it;" }

    @Test
    fun documentHoldsARowForEachGivenRecord() {
        val app = RuntimeEnvironment.getApplication()
        val deviceController = DefaultDeviceController(app, RxBleSocketConnector(DefaultLifecycle()))
        deviceController.device = MockDevice(BluetoothModule.Internal().contributeMockDevices(app).first())
        // The records are 600000 ms, ten minutes, apart; only rows at this time are compared with
        // the formatted date.
        val time = 1_700_000_000_000L
        deviceController.oneDayOperationDataOutputStream.onNext(arrayListOf(
                OneDayOperationStateData(0, time, 12800, 2500, BitMask(1), -1500, 45600, 12900),
                OneDayOperationStateData(1, time - 600_000, controllerStatusFlags = BitMask(0)),
                OneDayOperationStateData(2, time - 1_200_000, controllerStatusFlags = BitMask(2))))
        deviceController.operationDataOutputStream.onNext(arrayListOf(
                OperationStateData(0, time, 11900, 13600, 7000, 90, 2499, 82000, 140000, -2200, 5600, 12000, 13300)))

        // blockingFirst waits for the first document the controller emits.
        val document = DefaultShareContentController(app, deviceController, DefaultFileProviderController(app))
                .createShareableDocument(ProcessLifecycleOwner.get()).blockingFirst()

        val lines = document.file.readLines()
        val date = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(time))
        assertEquals(10, lines.size)
        // Header row: the name, an empty cell, the MAC address, then 13 empty cells.
        assertEquals(row("Charger", "", deviceController.device!!.macAddress, *Array(13) { "" }), lines[0])
        // Conversions of the first record: 12800 gives "12.8", -1500 gives "-1.5" and 45600 is
        // rounded to "46", while BitMask(1) shows as "Active".
        assertEquals(row("", date, "12.8", "2.5", "Active", "", "", "", "12.8", "-1.5", "46", "12.9", "", "", "", ""), lines[3])
        // Column 4 follows the status flags: BitMask(1), BitMask(0) and BitMask(2) give Active,
        // Standby and Current limitation.
        assertEquals(listOf("Active", "Standby", "Current limitation"), lines.subList(3, 6).map { it.split(";")[4] })
        assertEquals("", lines[6])
        // In the operation row, 90 becomes "1.5" and 2499 becomes "2", while 7000 keeps one
        // decimal as "7.0".
        assertEquals(row("", date, "11.9", "13.6", "7.0", "1.5", "2", "", "11.9", "13.6", "82", "140", "-2.2", "5.6", "12.0", "13.3"), lines[9])
    }
}
