/*
 * Wraps a device, an observable of its connection and a disposable behind the Socket interface.
 * The name and MAC address are read from the device, commands run against the connection
 * observable, and close disposes the disposable given at construction.
 */
package de.ixvirel.talvavo.bluetooth.socket

import com.polidea.rxandroidble2.RxBleConnection
import de.ixvirel.talvavo.bluetooth.command.BaseCommand
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.socket.interfaces.Socket
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

internal class RxBleSocket(private val connection: Observable<RxBleConnection>,
                           override val device: Device,
                           private val terminateDisposable: Disposable) : Socket {

    override fun getDeviceName(): String {
        return device.name
    }

    override fun getMacAddress(): String {
        return device.macAddress
    }


    /**
     * The command does all the work, given this socket's device and connection observable.
     */
    override fun <T> execute(command: BaseCommand<T>): Observable<T> {
        return command.execute(device, connection)
    }

    override fun close() {
        terminateDisposable.dispose()
    }
}
