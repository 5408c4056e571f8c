package de.ixvirel.talvavo.bluetooth

import java.util.UUID

/**
 * Gattspezifikation.
 */
object Specification {
    /// UUID Authentifizierungsdienst.
    val BLE_SERVICE_BOND = UUID.fromString("70521E61-022D-F899-D046-4885A76ACBD0")

    /// UUID Monitoringdienst
    val BLE_SERVICE_MONITORING = UUID.fromString("D0CB6AA7-8548-46D0-99F8-2D02611E5270")

    /// UUID Logdatendienst
    val BLE_SERVICE_LOG_DATA = UUID.fromString("AE64A924-1184-4554-8BBC-295DB9F2324A")

    /// Obligatorische Dienste.
    val BLE_REQUIRED_SERVICES = arrayOf(
        BLE_SERVICE_MONITORING,
        BLE_SERVICE_LOG_DATA
    )

    /// UUID Monitoring Batteriestatus
    val GATT_CHARACTERISTIC_BATTERY_STATE_UUID = UUID.fromString("9A082A4E-5BCC-4B1D-9958-A97CFCCFA5EC")

    /// UUID Photovoltaikstatus
    val GATT_CHARACTERISTIC_PHOTOVOLTAIC_STATE_UUID = UUID.fromString("971CCEC2-521D-42FD-B570-CF46FE5CEB65")

    /// UUID Verwaltungsergebnis
    val GATT_CHARACTERISTIC_MANAGEMENT_UUID = UUID.fromString("AC12F485-CAB7-4E0A-AAC5-3585918852F6")

    /// UUID für die Streamausgabe.
    val GATT_CHARACTERISTIC_BULK_DATA_UUID = UUID.fromString("B8A37FFE-C57B-4007-B3C1-CA05A6B7F0C6")

    /// Auftagskennzeichner.
    const val TRANSMISSION_BEGIN_OF_STREAM_MASK: Byte = 0xAA.toByte()

    /// Auftragsendekennzeichner.
    const val TRANSMISSION_END_OF_STREAM_MASK: Byte = 0xFF.toByte()

    /**
     * Zeit für den Werbeempfang
     */
    const val ADVERTISEMENT_SCAN_IND: Long = 11_000_000_000L

    /**
     * Mögliche Befehle.
     * @param byteValue Schnittstellenwert
     */
    sealed class Command(val byteValue: ByteArray) {
        /**
         * Lädt die Ereignisdaten eines Tages herunter.
         */
        object DownloadOneDayOperationDataCommand : Command(byteArrayOf(0x01))

        /**
         * Lädt die Ereignisdatensätze herunter.
         */
        object DownloadOperationDataCommand : Command(byteArrayOf(0x04))

        /**
         * Bricht den Datentransfer ab.
         */
        object CancelTransmissionCommand : Command(byteArrayOf(0x05))

        /**
         * Setzt den Akkumulator zurück.
         */
        object ResetAccumulatorCommand : Command(byteArrayOf(0x06))
    }
}
