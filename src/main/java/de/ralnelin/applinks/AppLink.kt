package de.ralnelin.applinks

import android.os.Bundle

/**
 * A link of the form "<type>:<content>" (e.g. "bluetooth-devices:") with optional [arguments].
 * [toString] gives the link text without the arguments.
 */
class AppLink(val type: String, val content: String, val arguments: Bundle? = null) {

    override fun toString() = "$type$SEPARATOR$content"

    companion object {
        const val SEPARATOR = ':'

        /**
         * The type is the text before the first separator, the content the text after it.
         */
        fun parse(link: String, arguments: Bundle? = null) =
                AppLink(link.substringBefore(SEPARATOR), link.substringAfter(SEPARATOR, ""), arguments)
    }
}
