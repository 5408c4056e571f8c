package de.ralnelin.applinks

import android.os.Bundle
import de.ralnelin.android.logger.warning

/**
 * Hands links to the [handlers] that can open their type, in list order, until one handles it.
 */
open class LinkController(private val handlers: List<AppLinkHandler>) {

    /**
     * @param link "<type>:<content>"
     * @return true if a handler handled the link; false if none did or none matches its type.
     */
    open fun open(link: String, arguments: Bundle? = null): Boolean {
        val appLink = AppLink.parse(link, arguments)
        val matchingHandlers = handlers.filter { it.canOpen(appLink) }
        if (matchingHandlers.isEmpty()) {
            warning(this, "open: no handler for link [$appLink]")
            return false
        }
        return matchingHandlers.any { it.openLink(appLink) }
    }
}
