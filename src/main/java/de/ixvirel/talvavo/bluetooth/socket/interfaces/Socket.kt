package de.ixvirel.talvavo.bluetooth.socket.interfaces

import de.ixvirel.talvavo.bluetooth.command.BaseCommand
import de.ixvirel.talvavo.bluetooth.device.Device

import io.reactivex.Observable

/**
 * Socket interface
 */
interface Socket {

    /**
     * Device which this socket is for
     *
     * @return the device
     */
    val device: Device

    /**
     * Returns the devices name
     *
     * @return the name
     */
    fun getDeviceName(): String

    /**
     * Returns the devices mac address
     *
     * @return mac address
     */
    fun getMacAddress(): String

    /**
     * Execute a command on this socket.
     *
     * @param command the command to execute
     * @param T command execution data type
     * @return the return value of the command
     */
    fun <T> execute(command: BaseCommand<T>): Observable<T>

    /**
     * Closes the connection.
     */
    fun close()
}
