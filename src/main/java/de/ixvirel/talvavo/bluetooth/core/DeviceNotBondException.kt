package de.ixvirel.talvavo.bluetooth.core

/**
 * The device is not bonded.
 */
class DeviceNotBondException : Exception("device not bonded")
