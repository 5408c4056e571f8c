/*
 * Writes the command bytes to the management characteristic once per connection emission, and
 * emits the bytes the write returns.
 */
package de.ixvirel.talvavo.bluetooth.command

import com.polidea.rxandroidble2.RxBleConnection

import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.device.Device

import io.reactivex.Observable

/**
 * The class is open so subclasses such as ResetAccCommand can wrap execute.
 */
open class WriteCommand(private val command: Specification.Command) : BaseCommand<ByteArray>() {

    override fun execute(device: Device, connection: Observable<RxBleConnection>) =
        connection.flatMapSingle { it.writeCharacteristic(Specification.GATT_CHARACTERISTIC_MANAGEMENT_UUID, command.byteValue) }
}
