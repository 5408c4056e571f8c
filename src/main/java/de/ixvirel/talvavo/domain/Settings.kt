/*
 * App-wide constants: the settings file name, which only this object can change, links to legal
 * pages, and the file provider authority.
 */
package de.ixvirel.talvavo.domain

object Settings {
    /**
     * Name of the settings file.
     */
    var FILE_NAME: String = "cde.ixvirel.talvavo.settings"
        private set

    const val IMPRINT_URL: String = "https://www.vendor.example/_app/Impressum.html"

    const val DATA_PRIVACY_URL: String = "https://www.vendor.example/_app/Datenschutz.html"

    const val FILE_PROVIDER_AUTHORITY: String = "de.ixvirel.talvavo.provider"
}
