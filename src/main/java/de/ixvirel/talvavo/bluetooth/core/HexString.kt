package de.ixvirel.talvavo.bluetooth.core

/**
 * Converts between byte arrays and hex strings such as "35050A05".
 */
object HexString {

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Upper and lower case digits are accepted; surrounding whitespace is ignored.
     */
    fun hexToBytes(hex: String): ByteArray {
        val digits = hex.trim()
        return ByteArray(digits.length / 2) {
            ((Character.digit(digits[it * 2], 16) shl 4) or Character.digit(digits[it * 2 + 1], 16)).toByte()
        }
    }

    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        bytes.forEach {
            builder.append(HEX_DIGITS[(it.toInt() shr 4) and 0xF]).append(HEX_DIGITS[it.toInt() and 0xF])
        }
        return builder.toString()
    }
}
