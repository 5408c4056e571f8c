package de.ixvirel.talvavo.bluetooth.core

/**
 * Raised by commands that a mock device does not carry out.
 */
object MockNotImplementedException : UnsupportedOperationException("command not implemented by the mock device")
