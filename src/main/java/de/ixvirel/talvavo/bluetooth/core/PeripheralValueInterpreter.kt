package de.ixvirel.talvavo.bluetooth.core

import java.nio.ByteOrder

/**
 * Reads integer values out of raw characteristic bytes. The format types are the GATT format codes
 * of BluetoothGattCharacteristic (FORMAT_UINT8 = 0x11 … FORMAT_SINT32 = 0x24), plus 0x23 for a
 * 3-byte signed value, which the platform does not read.
 */
object PeripheralValueInterpreter {

    private val FORMAT_TYPES = intArrayOf(0x11, 0x12, 0x14, 0x21, 0x22, 0x23, 0x24)

    /**
     * @param value raw bytes
     * @param formatType GATT format code; the low nibble is the size in bytes, 0x2_ marks signed
     * @param offset position of the first byte of the value
     * @param byteOrder byte order of the value, little-endian unless the caller says otherwise
     * @return the value, or null for an unknown format or a value past the end of [value]
     */
    fun getIntValue(value: ByteArray, formatType: Int, offset: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Int? {
        val size = formatType and 0xF
        if (formatType !in FORMAT_TYPES || offset < 0 || offset + size > value.size) return null

        var result = 0
        for (i in 0 until size) {
            val index = if (byteOrder == ByteOrder.LITTLE_ENDIAN) offset + size - 1 - i else offset + i
            result = (result shl 8) or (value[index].toInt() and 0xFF)
        }
        if (formatType and 0xF0 == 0x20) {
            // sign-extend from the value's top bit
            val shift = 32 - size * 8
            result = (result shl shift) shr shift
        }
        return result
    }
}
