package de.ralnelin.applinks

/**
 * Opens the links it can handle.
 */
interface AppLinkHandler {

    /**
     * True if this handler is responsible for the link's type.
     */
    fun canOpen(appLink: AppLink): Boolean

    /**
     * Opens the link. Returns true if it was handled, false to leave it to other handlers.
     */
    fun openLink(appLink: AppLink): Boolean
}
