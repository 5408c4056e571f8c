package de.ixvirel.talvavo.navigation

/**
 * This method is to create link with content link key.
 *
 * E.g.:
 *
 * "bluetooth-devices".contentLink("content")
 * contentLink -> bluetooth-devices:content
 */
fun String.contentLink(contentUrl: String) = "$this:$contentUrl"

/**
 * This method is to create link.
 *
 * E.g.:
 *
 * "bluetooth-devices".toAppLink()
 * toAppLink -> bluetooth-devices:
 */
fun String.toAppLink() = "$this:"
