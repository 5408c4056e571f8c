package de.ralnelin.webview

/**
 * Provides [Bundle] keys for fragment arguments

 * @see WebArgumentsBuilder
 */
object WebArguments {

    /**
     * Keys must match what DefaultWebPresenter reads; a missing boolean key reads as false.
     */
    const val ARGUMENT_KEY_URL = "url"
    const val ARGUMENT_KEY_IS_LOCAL = "islocal"
    const val ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR = "useToolbarTitle"
    const val ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL = "openSubExternal"
    /**
     * Defines if links with target _blank should be opened externally. Default is opening them internally.
     */
    const val ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY = "isOpenBlankTargetExternally"
}
