package de.ralnelin.webview

fun String.isWebUrl() = toLowerCase().startsWith("http")
