/*
 * For each connection, sets up notifications on the given characteristic and emits every notified
 * value as a flat stream.
 */
package de.ixvirel.talvavo.bluetooth.command

import com.polidea.rxandroidble2.RxBleConnection

import de.ixvirel.talvavo.bluetooth.device.Device

import io.reactivex.Observable

import java.util.UUID

data class SetupNotificationCommand(private val characteristicUuid: UUID) : BaseCommand<ByteArray>() {

    override fun execute(device: Device, connection: Observable<RxBleConnection>): Observable<ByteArray> =
        connection.flatMap { it.setupNotification(characteristicUuid).flatMap { it } }
}
