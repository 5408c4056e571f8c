/*
 * The contract WebFragment delegates to. It receives the fragment through takeView, builds the
 * fragment's view, and follows the pause, resume, destroy and state-saving calls.
 */
package de.ralnelin.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface WebPresenter {

    fun takeView(viewInteract: ViewInteract)

    fun resume()

    fun pause()

    fun destroyView()

    fun saveInstanceState(outState: Bundle)

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

}
