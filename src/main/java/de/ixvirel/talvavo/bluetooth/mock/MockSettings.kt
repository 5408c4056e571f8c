package de.ixvirel.talvavo.bluetooth.mock

import de.ixvirel.talvavo.bluetooth.Specification
import java.util.UUID

/**
 * The service UUID array is a new array: the required services, with the bond service added last.
 * Scan result bytes are signed Kotlin bytes, so values above 127 show as negatives.
 */
object MockSettings {

    /** The used advertisement flags within the scan record object  */
    var MOCK_PERIPHERAL_ADVERTISMENT_FLAGS = 6
        /**
         * Readable anywhere but assignable only inside this object.
         */
        private set

    /** The used TXPowerLevelflags within the scan record object  */
    var MOCK_PERIPHERAL_TXPOWERLEVEL = -61
        private set

    /** The used bluetooth le service uuids within the scan record object  */
    val MOCK_PERIPHERAL_SERVICE_UUIDS: Array<UUID> = Specification.BLE_REQUIRED_SERVICES + Specification.BLE_SERVICE_BOND

    /** A raw scan result from a real device service scan  */
    val MOCK_PERIPHERAL_DEVICE_SCAN_RESULT = byteArrayOf(
        2,
        1,
        2,
        8,
        8,
        67,
        104,
        97,
        114,
        103,
        101,
        114,
        2,
        1,
        6,
        17,
        6,
        112,
        82,
        30,
        97,
        2,
        45,
        -8,
        -103,
        -48,
        70,
        72,
        -123,
        -89,
        106,
        -53,
        -48,
        2,
        10,
        -61,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0
    )
}
