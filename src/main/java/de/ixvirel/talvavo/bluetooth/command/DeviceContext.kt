package de.ixvirel.talvavo.bluetooth.command

import com.polidea.rxandroidble2.RxBleDeviceServices

import de.ixvirel.talvavo.bluetooth.device.Device

/**
 * Ein Kontext zum Aufbewahren gerätespezifischer Attribute.
 * @param device Attribute und Daten über das angeschlossene Gerät.
 * @param services Attribute und Konfiguration des Gerätes für die Kommunikation.
 * @param batteryService Batteriestatusattribute
 * @param photovoltaicService Photovoltaikstatusattribute.
 */
data class DeviceContext(
    var device: Device,
    var services: RxBleDeviceServices? = null,
    var batteryService: GattCharacteristics = GattCharacteristics(),
    var photovoltaicService: GattCharacteristics = GattCharacteristics()
) {
    /**
     * Der Verbindungsstatus des Gerätes.
     */
    val connectionState: Device.ConnectionState
        get() = device.connectionState

    /**
     * Rohdaten eines Monitoringdienstes.
     * @param enabled Wenn gesetzt, sind die Benachrichtigungen aktiviert.
     * @param rawData Rohdaten der letzten Benachrichtigung.
     */
    class GattCharacteristics(val enabled: Boolean = false, val rawData: ByteArray = byteArrayOf())
}
