package de.ixvirel.talvavo.bluetooth.core

import com.polidea.rxandroidble2.RxBleConnection

import io.reactivex.Observable

/**
 * Requests the largest MTU on every connection and passes the same connection on. A failed MTU
 * request keeps the connection with its current MTU.
 */
fun Observable<RxBleConnection>.requestMaximumMtu(): Observable<RxBleConnection> = flatMapSingle { connection ->
    connection.requestMtu(RxBleConnection.GATT_MTU_MAXIMUM)
            .map { connection }
            .onErrorReturnItem(connection)
}
