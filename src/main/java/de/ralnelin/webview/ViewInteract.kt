/*
 * Gives the presenter the host fragment's arguments, activity and context. updateTitle sets the
 * activity title only while the fragment is added.
 */
package de.ralnelin.webview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

interface ViewInteract {
    fun getArguments(): Bundle?
    fun getActivity(): Activity?
    fun getContext(): Context?

    fun getFragment(): Fragment?

    fun updateTitle(title: String) {
        (getFragment() ?: return).takeIf { it.isAdded }?.run {
            this@ViewInteract.getActivity()?.title = title
        }
    }
}
