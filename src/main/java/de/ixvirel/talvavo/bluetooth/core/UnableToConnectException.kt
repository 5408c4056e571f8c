package de.ixvirel.talvavo.bluetooth.core

/**
 * No connection to the device could be established.
 */
class UnableToConnectException : Exception("unable to connect to the device")
