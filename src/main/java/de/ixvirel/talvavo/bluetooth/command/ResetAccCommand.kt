/*
 * Sends the reset-accumulator command through WriteCommand on real devices. A MockDevice gets an
 * immediate MockNotImplementedException error instead.
 */
package de.ixvirel.talvavo.bluetooth.command

import com.polidea.rxandroidble2.RxBleConnection

import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.core.MockNotImplementedException
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.device.MockDevice

import io.reactivex.Observable

object ResetAccCommand : WriteCommand(Specification.Command.ResetAccumulatorCommand) {
    /**
     * The error is typed as ByteArray so both branches match the superclass result type.
     */
    override fun execute(device: Device, connection: Observable<RxBleConnection>) = when (device) {
        is MockDevice -> Observable.error<ByteArray>(MockNotImplementedException)
        else -> super.execute(device, connection)
    }
}
