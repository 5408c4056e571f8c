package de.ixvirel.talvavo.bluetooth.command

import com.polidea.rxandroidble2.RxBleConnection

import de.ixvirel.talvavo.bluetooth.device.Device

import io.reactivex.Observable

/**
 * Die Basis eines Befehls.
 */
abstract class BaseCommand<T> {
    /**
     * Führt einen Befehl  auf einem Ziel aus.
     */
    abstract fun execute(device: Device, connection: Observable<RxBleConnection>): Observable<T>
}
