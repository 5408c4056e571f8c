package de.ixvirel.talvavo.bluetooth

import de.ixvirel.talvavo.bluetooth.command.DeviceContext
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState
import de.ixvirel.talvavo.bluetooth.socket.interfaces.Socket
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import de.ixvirel.talvavo.domain.socket.OperationStateData
import de.ixvirel.talvavo.domain.socket.PhotovoltaicStateData
import de.ixvirel.talvavo.internal.core.Event

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList

/**
 * Die Schnittstelle zur Datenabfrage von Geräten.
 */
interface DeviceController {
    /**
     * Informationen über das angeschlossene Gerät
     */
    val device: Device?

    /**
     * Der Eingangsstream für Verbindungsänderungen.
     */
    val connectionStateStream: Observable<Device.ConnectionState>

    /**
     * Der Ausgangsstream für Verbindungen.
     */
    val socketStream: Observable<Event<Socket>>

    /**
     * Ausgabestream Gerätetextdatenrohausgabe.
     */
    val deviceContextStream: Observable<DeviceContext>

    /**
     * Ausgabestream für Ereignisdaten.
     */
    val operationDataOutputStream: BehaviorSubject<ArrayList<OperationStateData>>

    /**
     * Ausgabestream für Ereignisdaten.
     */
    val oneDayOperationDataOutputStream: BehaviorSubject<ArrayList<OneDayOperationStateData>>

    /**
     * Ausgabestream für Batteriestatus.
     */
    val batteryStateStream: BehaviorSubject<BatteryStateData>

    /**
     * Ausgabestream für Photovoltaikstatus.
     */
    val photovoltaicStateStream: BehaviorSubject<PhotovoltaicStateData>

    /**
     * Verbindet sich mit einem Zielgerät.
     * @param device Zielgerät
     */
    fun connect(device: Device): Observable<SocketConnectorState>

    /**
     * Stoppt den Socket.
     */
    fun close()
}
