/*
 * Checks that LinkController passes a link to the handler registered for its type and returns
 * false when no handler matches. Each handler records "type -> link" in opened instead of opening
 * anything.
 */
package de.ralnelin.applinks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkControllerTest {

    private val opened = mutableListOf<String>()

    private fun handler(type: String) = object : BaseOpenLinkHandler(type) {
        override fun doOpenLink(appLink: AppLink) = opened.add("$type -> $appLink")
    }

    private val linkController = LinkController(listOf(handler("devices"), handler("imprint")))

    @Test
    fun linkGoesToTheHandlerOfItsType() {
        // open returns true once the imprint handler has taken the link, and only that handler
        // records it.
        assertTrue(linkController.open("imprint:page"))
        assertEquals(listOf("imprint -> imprint:page"), opened)
    }

    @Test
    fun unknownTypeFindsNoHandler() {
        // No handler is called for a type none of them registered.
        assertFalse(linkController.open("unknown:"))
        assertTrue(opened.isEmpty())
    }
}
