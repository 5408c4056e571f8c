/*
 * Names the connection view states as string constants; runtime retention keeps the annotation
 * visible to reflection.
 */
package de.ixvirel.talvavo.page.core

@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectionViewState {

    companion object {
        const val STATE_CONNECTED = "STATE_CONNECTED"
        const val STATE_RECONNECTING = "STATE_RECONNECTING"
        const val STATE_DISCONNECTED = "STATE_DISCONNECTED"
    }
}
