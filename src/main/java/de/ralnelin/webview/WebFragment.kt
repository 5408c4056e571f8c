/*
 * A fragment that hands its view creation and lifecycle events to a replaceable WebPresenter, and
 * registers itself as that presenter's view in onCreate. The nested Builder collects the web
 * settings into an arguments bundle under WebArguments keys and attaches it to a new fragment.
 * Reading those arguments is left to the presenter.
 */
package de.ralnelin.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class WebFragment : Fragment(), ViewInteract {

    /**
     * A replacement presenter must be assigned before onCreate, because takeView is called only
     * there. A presenter swapped in later would never receive this view.
     */
    var presenter: WebPresenter = DefaultWebPresenter()

    /**
     * Uses the default body from ViewInteract unchanged.
     */
    override fun updateTitle(title: String) = super<ViewInteract>.updateTitle(title)

    override fun getFragment(): Fragment = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.takeView(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The presenter owns view inflation, and a null result leaves the fragment without a view.
        return presenter.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Each lifecycle callback calls super first and then forwards to the presenter in the same
        // order.
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    /**
     * Each setter writes one key and returns the same Builder for chaining. The build method
     * attaches the bundle as it stands, so keys that were never set are simply absent from the
     * arguments.
     */
    class Builder {
        private val args = Bundle()

        fun url(url: String): Builder {
            args.putString(WebArguments.ARGUMENT_KEY_URL, url)
            return this
        }

        fun isLocalAsset(localAsset: Boolean): Builder {
            args.putBoolean(WebArguments.ARGUMENT_KEY_IS_LOCAL, localAsset)
            return this
        }

        fun useTitleFromWebInToolbar(useTitle: Boolean): Builder {
            args.putBoolean(WebArguments.ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR, useTitle)
            return this
        }

        fun isOpenBlankTargetExternally(isOpenBlankTargetExternally: Boolean): Builder {
            args.putBoolean(WebArguments.ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY, isOpenBlankTargetExternally)
            return this
        }

        fun openSubPagesExternal(openSubPagesExternal: Boolean): Builder {
            args.putBoolean(WebArguments.ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL, openSubPagesExternal)
            return this
        }

        fun build(): Fragment = WebFragment().apply {
            arguments = args
        }
    }

}
