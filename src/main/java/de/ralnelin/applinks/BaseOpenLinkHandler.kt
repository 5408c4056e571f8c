package de.ralnelin.applinks

import de.ralnelin.applinks.matcher.AppLinkTypeMatcher

/**
 * Handler for the link types accepted by its [AppLinkTypeMatcher]; subclasses open them in [doOpenLink].
 */
abstract class BaseOpenLinkHandler(private val appLinkTypeMatcher: AppLinkTypeMatcher) : AppLinkHandler {

    constructor(linkType: String) : this(AppLinkTypeMatcher(listOf(linkType)))

    constructor(linkTypes: List<String>) : this(AppLinkTypeMatcher(linkTypes))

    override fun canOpen(appLink: AppLink) = appLinkTypeMatcher.matches(appLink)

    override fun openLink(appLink: AppLink) = canOpen(appLink) && doOpenLink(appLink)

    /**
     * Opens a link whose type matched. Returns true if the link was handled.
     */
    protected abstract fun doOpenLink(appLink: AppLink): Boolean
}
