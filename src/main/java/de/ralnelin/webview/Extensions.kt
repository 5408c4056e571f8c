/*
 * Treats a string as a web URL when, lowercased, it starts with http.
 */
package de.ralnelin.webview

fun String.isWebUrl() = lowercase().startsWith("http")
