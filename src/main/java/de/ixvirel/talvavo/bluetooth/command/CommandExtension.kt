package de.ixvirel.talvavo.bluetooth.command

import de.ixvirel.talvavo.bluetooth.socket.interfaces.Socket

import io.reactivex.Observable

/**
 * Erzeugt einen Befehlsobservable.
 * @param command Befehlstyp
 */
fun <T> Observable<Socket>.execute(command: BaseCommand<T>): Observable<T> = flatMap { socket ->
    return@flatMap socket.execute(command)
}
