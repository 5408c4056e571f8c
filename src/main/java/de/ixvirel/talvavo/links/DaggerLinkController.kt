package de.ixvirel.talvavo.links

import de.ralnelin.applinks.AppLinkHandler
import de.ralnelin.applinks.LinkController
import de.ixvirel.talvavo.links.injection.SupportedLinkHandler
import javax.inject.Inject

/**
 * Wrapper for [LinkController] to inject set with handlers.
 */
class DaggerLinkController @Inject constructor(@SupportedLinkHandler private val openLinkHandlers: Set<@JvmSuppressWildcards AppLinkHandler>) :
    LinkController(openLinkHandlers.toList())
