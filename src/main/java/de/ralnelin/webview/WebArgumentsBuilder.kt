/*
 * Fills a Bundle under the WebArguments keys through chained setters, each returning the builder
 * itself, for DefaultWebPresenter to read in takeView.
 */
package de.ralnelin.webview

import android.os.Bundle

class WebArgumentsBuilder(private val args: Bundle = Bundle()) {

    fun url(url: String): WebArgumentsBuilder {
        args.putString(WebArguments.ARGUMENT_KEY_URL, url)
        return this
    }

    fun isLocalAsset(localAsset: Boolean): WebArgumentsBuilder {
        args.putBoolean(WebArguments.ARGUMENT_KEY_IS_LOCAL, localAsset)
        return this
    }

    fun isOpenBlankTargetExternally(isOpenBlankTargetExternally: Boolean): WebArgumentsBuilder {
        args.putBoolean(WebArguments.ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY, isOpenBlankTargetExternally)
        return this
    }

    fun useTitleFromWebInToolbar(useTitle: Boolean): WebArgumentsBuilder {
        args.putBoolean(WebArguments.ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR, useTitle)
        return this
    }

    fun openSubPagesExternal(openSubPagesExternal: Boolean): WebArgumentsBuilder {
        args.putBoolean(WebArguments.ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL, openSubPagesExternal)
        return this
    }

    /**
     * Returns the builder's own Bundle, so later setter calls still change it. Keys that were
     * never set stay absent and read as false or null.
     */
    fun build(): Bundle {
        return args
    }

}
