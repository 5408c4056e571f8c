/*
 * Builds a shareable CSV export of a device's recorded operation data. createShareableDocument
 * combines the current device with its two data streams and, for each combined emission, creates a
 * new file. Into it, in order, it writes a header row with name and MAC address, then the one-day
 * section (headline, column titles, rows), an extra line break, then the operation-state section,
 * and closes the document. Every data row is 16 fields wide, with values scaled, formatted and
 * placed at fixed column indices.
 */
package de.ixvirel.talvavo.share

import android.app.Application

import androidx.annotation.ArrayRes
import androidx.lifecycle.LifecycleOwner

import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.domain.model.bitfield.hasFlag
import de.ixvirel.talvavo.domain.model.bitfield.xor
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import de.ixvirel.talvavo.domain.socket.OperationStateData
import de.ixvirel.talvavo.share.core.Document
import de.ixvirel.talvavo.share.interfaces.ShareContentController
import de.ixvirel.talvavo.system.filestorage.ShareOperationStateFileNamingStrategy
import de.ixvirel.talvavo.system.filestorage.interfaces.FileProviderController

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

@Suppress("DuplicatedCode")
class DefaultShareContentController
    @Inject constructor(
        private val application: Application,
        private val deviceController: DeviceController,
        private val fileProviderController: FileProviderController,
    ) : ShareContentController {

    companion object {
        /**
         * Width of every data row built by newDataRow and of the file header row.
         */
        const val COUNT_OF_COLUMNS = 16
        /**
         * Shared formatter for row timestamps (day.month.year, 24-hour hours:minutes), using the
         * default locale as it was when the companion object was initialised.
         */
        private val DATE_TIME_FORMAT = SimpleDateFormat(
            "dd.MM.yyyy HH:mm",
            Locale.getDefault(),
        )
    }

    override fun createShareableDocument(lifecycleOwner: LifecycleOwner): Observable<Document> {
        // combineLatest emits only after all three sources have emitted, then builds a whole new
        // file on every later emission of either data stream, so a subscriber can receive several
        // documents. fromCallable reads the device per subscription; if it is null, the !! throws
        // and the subscriber receives an error instead of a document.
        return Observables.combineLatest(
            Observable.fromCallable { deviceController.device!! },
            deviceController.operationDataOutputStream,
            deviceController.oneDayOperationDataOutputStream,
            { device, operationData, oneDayOperationData ->
                fileProviderController.createFile(ShareOperationStateFileNamingStrategy.fileName(suffix = ".csv"))
                    .let { Document(it) }
                    .writeFileHeader(device.name, device.macAddress)
                    .newLine()
                    .writeFromStringArray(R.array.one_day_operation_state_headline)
                    .newLine()
                    .writeFromStringArray(R.array.one_day_operation_state_columns)
                    .newLine()
                    .writeOneDayOperationStateRows(oneDayOperationData)
                    .newLine()
                    .newLine()
                    .writeFromStringArray(R.array.operation_state_headline)
                    .newLine()
                    .writeFromStringArray(R.array.operation_state_columns)
                    .newLine()
                    .writeOperationStateRows(operationData)
                    .close()
            },
        )
    }

    private fun Document.writeOneDayOperationStateRows(data: ArrayList<OneDayOperationStateData>): Document {
        // Rows are separated by line breaks, but the last row gets none, so the caller decides
        // what follows it; an empty list writes nothing.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            writeOneDayOperationStateRow(iterator.next())
            // no line break after the last row
            if (iterator.hasNext()) newLine()
        }
        return this
    }

    // Fills a 16-field row and leaves indices 0, 5 to 7 and 12 to 15 empty. Numeric values are
    // divided by 1000 and formatted in the default locale, so 12345 becomes "12.3" (or "12,3"). A
    // null value is written as 0.
    private fun Document.writeOneDayOperationStateRow(data: OneDayOperationStateData): Document = apply {
        newDataRow().apply {
            this[1] = DATE_TIME_FORMAT.format(Date(data.timestamp))
            this[2] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryVoltage?.div(1000f).orValue(),
                ),
            )
            this[3] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.photovoltaicPanelsAmperage?.div(1000f).orValue(),
                ),
            )
            // Branches are tested top to bottom, so the STANDBY comparison takes precedence over
            // REDUCE, and REDUCE over ACTIVE. When none match, the unknown label is written.
            this[4] = when {
                data.controllerStatusFlags.xor(OneDayOperationStateData.ControllerStatusFlags.STANDBY).value ==
                    OneDayOperationStateData.ControllerStatusFlags.STANDBY.bit ->
                    application.getString(R.string.state_standby)
                data.controllerStatusFlags.hasFlag(OneDayOperationStateData.ControllerStatusFlags.REDUCE) ->
                    application.getString(R.string.state_current_limitation)
                data.controllerStatusFlags.hasFlag(OneDayOperationStateData.ControllerStatusFlags.ACTIVE) ->
                    application.getString(R.string.state_active)
                else -> application.getString(R.string.state_unknown)
            }
            // Primary battery voltage is written a second time here, in addition to column 2.
            this[8] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryVoltage?.div(1000f).orValue(),
                ),
            )
            this[9] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryAmperage?.div(1000f).orValue(),
                ),
            )
            // Capacity is rounded to a whole number: 45600 / 1000 = 45.6 becomes "46".
            this[10] = String.format(
                format = "%.0f",
                args = *arrayOf(
                    data.primaryBatteryCapacity?.div(1000f).orValue(),
                ),
            )
            this[11] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.secondaryBatteryVoltage?.div(1000f).orValue(),
                ),
            )
        }.run {
            // The inner apply returns the filled array, run passes it to the document as a list,
            // and the outer apply makes the function return the document.
            writeLine(lineData = toList())
        }
    }

    private fun Document.writeOperationStateRows(data: ArrayList<OperationStateData>): Document {
        // Same separation rule as the one-day rows: no line break after the last row, and nothing
        // is written for an empty list.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            writeOperationStateRow(iterator.next())
            // no line break after the last row
            if (iterator.hasNext()) newLine()
        }
        return this
    }

    // Columns 0 and 7 stay empty. Minimum and maximum battery voltages appear twice, in columns 2
    // to 3 and again in 8 to 9.
    private fun Document.writeOperationStateRow(data: OperationStateData): Document = apply {
        newDataRow().apply {
            this[1] = DATE_TIME_FORMAT.format(Date(data.timestamp))
            this[2] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryVoltageMin?.div(1000f).orValue(),
                ),
            )
            this[3] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryVoltageMax?.div(1000f).orValue(),
                ),
            )
            this[4] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.photovoltaicPanelsAmperage?.div(1000f).orValue(),
                ),
            )
            // Divided by 60 rather than 1000, so 90 becomes "1.5".
            this[5] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.currentLimitation?.div(60f).orValue(),
                ),
            )
            // Rounded to a whole number: 1499 / 1000 = 1.499 becomes "1".
            this[6] = String.format(
                format = "%.0f",
                args = *arrayOf(
                    data.electricalEnergy?.div(1000f).orValue(),
                ),
            )
            this[8] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryVoltageMin?.div(1000f).orValue(),
                ),
            )
            this[9] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryVoltageMax?.div(1000f).orValue(),
                ),
            )
            this[10] = String.format(
                format = "%.0f",
                args = *arrayOf(
                    data.primaryBatteryCapacityMin?.div(1000f).orValue(),
                ),
            )
            this[11] = String.format(
                format = "%.0f",
                args = *arrayOf(
                    data.primaryBatteryCapacityMax?.div(1000f).orValue(),
                ),
            )
            this[12] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryAmperageMin?.div(1000f).orValue(),
                ),
            )
            this[13] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.primaryBatteryAmperageMax?.div(1000f).orValue(),
                ),
            )
            this[14] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.secondaryBatteryVoltageMin?.div(1000f).orValue(),
                ),
            )
            this[15] = String.format(
                format = "%.1f",
                args = *arrayOf(
                    data.secondaryBatteryVoltageMax?.div(1000f).orValue(),
                ),
            )
        }.run {
            writeLine(lineData = toList())
        }
    }

    // Header row of 16 fields with the device name in column 0 and the MAC address in column 2, so
    // its width matches the data rows.
    private fun Document.writeFileHeader(deviceName: String, macAddress: String): Document =
        run {
            writeLine(
                lineData = listOf(
                    deviceName, "", macAddress, "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                ),
            )
        }

    // Writes a string-array resource as one row; its entry count comes from the resource and is
    // not checked against COUNT_OF_COLUMNS.
    private fun Document.writeFromStringArray(@ArrayRes resId: Int): Document =
        application.resources.getStringArray(resId).run {
            writeLine(lineData = toList())
        }

    // Every cell starts empty, so columns a row writer never sets still produce empty CSV fields.
    private fun newDataRow(): Array<String> = Array(size = COUNT_OF_COLUMNS) { "" }

    // Replaces null with the given value (0 by default), so a missing reading and a real zero look
    // the same in the file.
    private fun Float?.orValue(value: Float = 0f): Float = this ?: value
}
