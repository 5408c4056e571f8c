package de.ralnelin.webview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Gives the presenter its host's arguments, context and activity; each may be null.
 */
interface ViewInteract {
    val arguments: Bundle?
    val activity: Activity?
    val context: Context?

    val fragment: Fragment?

    fun updateTitle(title: String) {
        (fragment ?: return).takeIf { !it.isAdded }?.run {
            this@ViewInteract.activity?.title = title
        }
    }
}
