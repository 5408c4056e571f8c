package de.ralnelin.applinks.matcher

import de.ralnelin.applinks.AppLink

/**
 * Accepts links whose type is one of [linkTypes].
 */
open class AppLinkTypeMatcher(private val linkTypes: List<String>) {

    open fun matches(appLink: AppLink): Boolean = appLink.type in linkTypes
}
