/*
 * Streams bulk data from a device as byte arrays. On a real connection it raises the connection
 * priority, sets up an indication on the bulk data characteristic, and only then writes the
 * command bytes to the management characteristic, so no packet sent in reply is missed. For a
 * MockDevice it replays data read from asset files, chosen by the command type. Errors from the
 * write are pushed into a subject that is merged into the result, and disposing the result also
 * disposes the write subscription.
 */
package de.ixvirel.talvavo.bluetooth.command

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.polidea.rxandroidble2.RxBleConnection

import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.device.MockDevice
import de.ixvirel.talvavo.util.reactive.RxFileReader

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class DownloadBulkDataCommand(
    private val device: Device,
    private val context: Context,
    private val command: Specification.Command
) : BaseCommand<ByteArray>() {

    private var fileReader = RxFileReader(context)

    override fun execute(device: Device, connection: Observable<RxBleConnection>): Observable<ByteArray> {
        // The branch depends on the device argument given to this call.
        return if (device is MockDevice) doDownlandMockBulkData() else doDownloadBulkData(connection)
    }

    private fun doDownloadBulkData(connection: Observable<RxBleConnection>): Observable<ByteArray> {
        // This subject only ever carries errors from the command write, because nothing calls
        // onNext on it.
        val streamSubject = PublishSubject.create<ByteArray>()
        // This subject acts as a trigger: its first emission releases the delayed write below.
        val requestSubject = PublishSubject.create<Int>()

        val notificationObservable: Observable<Observable<ByteArray>> =connection
            .flatMap {
                // The 10 ms argument is the delay the library waits after the priority request
                // before the Completable finishes and indication setup starts.
                it.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH, 10, TimeUnit.MILLISECONDS)
                    .andThen(it.setupIndication(Specification.GATT_CHARACTERISTIC_BULK_DATA_UUID))
            }
            .doAfterNext { requestSubject.onNext(0) }

        // Unwraps each indication setup into the stream of indicated packets.
        val flatNotificationObservable = notificationObservable.flatMap { it }

        // the command is written only after the indication has been set up
        val disposable = connection
            .delaySubscription(requestSubject)
            .flatMapSingle { it.writeCharacteristic(Specification.GATT_CHARACTERISTIC_MANAGEMENT_UUID, command.byteValue) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {
                // Successful write results are ignored, and only a failure reaches the caller
                // through the merged stream.
                streamSubject.onError(it)
            })

        // The write chain above is already subscribed when this method returns, while the
        // indication chain starts only when the caller subscribes.
        return flatNotificationObservable.mergeWith(streamSubject).doOnDispose { disposable.dispose() }
    }

    private fun doDownlandMockBulkData(): Observable<ByteArray> {
        // Only these two command types have mock data, and any other command gives an empty
        // stream; flatMapIterable emits each element of every iterable the reader produces on its
        // own.
        return when (command) {
            is Specification.Command.DownloadOneDayOperationDataCommand -> fileReader.readByteStreamFromAssetFile("mock/perTenMinutesMockDataSet.txt").flatMapIterable { it }
            is Specification.Command.DownloadOperationDataCommand -> fileReader.readByteStreamFromAssetFile("mock/perHourMockDataSet.txt").flatMapIterable { it }
            else -> Observable.empty()
        }
    }
}
