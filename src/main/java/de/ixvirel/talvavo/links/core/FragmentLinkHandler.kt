package de.ixvirel.talvavo.links.core

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.ralnelin.android.logger.warning
import de.ralnelin.applinks.AppLink
import de.ralnelin.applinks.BaseOpenLinkHandler
import de.ralnelin.applinks.matcher.AppLinkTypeMatcher
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.internal.core.interfaces.SharedElementProvider

/**
 * Create Open Link handler.  This handler will replace the fragment in R.id.content for a register list
 * of link type(s).
 */
abstract class FragmentLinkHandler : BaseOpenLinkHandler {

    protected var fragmentManager: FragmentManager
    /**
     * @param fragmentManager The fragment manager used to replace fragments.
     * @param appLinkTypeMatcher A matcher that filters one or more link types.
     */
    constructor(
        fragmentManager: FragmentManager,
        appLinkTypeMatcher: AppLinkTypeMatcher
    ) : super(appLinkTypeMatcher) {
        this.fragmentManager = fragmentManager
    }

    /**
     * @param fragmentManager The fragment manager used to replace fragments.
     * @param linkType The type of link the the handler can process.
     */
    constructor(
        fragmentManager: FragmentManager,
        linkType: String
    ) : super(linkType) {
        this.fragmentManager = fragmentManager
    }

    /**
     * @param fragmentManager The fragment manager used to replace fragments.
     * @param linkTypes One or more link types that the handler can process.
     */
    constructor(
        fragmentManager: FragmentManager,
        linkTypes: List<String>
    ) : super(linkTypes) {
        this.fragmentManager = fragmentManager
    }

    /**
     * @see BaseOpenLinkHandler.doOpenLink
     */
    override fun doOpenLink(appLink: AppLink): Boolean {
        // Always returns true, even when replaceFragment ignores the link because the same
        // fragment is already shown.
        val arguments = parseViewArguments(appLink)
        val fragment = createFragment(appLink, arguments)
        val tag = getTag(appLink)
        val transactionOptions = createTransactionOptions(appLink)
        val transitionOptions = createTransitionOptions(appLink)
        replaceFragment(fragment, tag, transactionOptions, transitionOptions)
        return true
    }

    /**
     * Creates [Fragment] from [AppLink] and arguments parsed from [AppLink]
     */
    protected abstract fun createFragment(appLink: AppLink, arguments: Bundle): Fragment

    /**
     * By default, creates an empty [TransitionOptions] instance
     */
    @CallSuper
    protected open fun createTransitionOptions(appLink: AppLink): TransitionOptions {
        return TransitionOptions()
    }

    /**
     * By default, creates an empty [TransactionOptions] instance
     */
    @CallSuper
    protected open fun createTransactionOptions(appLink: AppLink): TransactionOptions {
        return TransactionOptions()
    }

    /**
     * Produces a tag for the [Fragment]. It's used as a backstack entry name and a
     * fragment tag in [FragmentManager].
     * By default if returns a "toString()" of the provided [AppLink]
     */
    protected open fun getTag(appLink: AppLink): String {
        // Links with equal toString() give the same tag, so opening the second one while the first
        // is shown is ignored.
        return appLink.toString()
    }


    /**
     * Replace fragment to given R.id.content container.
     * @param fragment Android fragment.
     * @param tag Name for the transaction.
     * @param transactionOptions Options for the transaction; a root page removes all fragments from backstack.
     * @param transitionOptions Shared element transitions for the new fragment.
     */
    protected fun replaceFragment(
        fragment: Fragment,
        tag: String?,
        transactionOptions: TransactionOptions,
        transitionOptions: TransitionOptions? = null,
    ) {

        // The link is skipped only if the fragment found under the tag is the very instance now in
        // R.id.content. With a null tag the lookup gives null and the link is never skipped.
        val currentFragment: Fragment? = fragmentManager.findFragmentById(R.id.content)
        if(isSkipReplaceFragment(
                currentFragment,
                tag?.let { fragmentManager.findFragmentByTag(it) }
            )
        ) {
            warning(this, "replaceFragment: Link matches current fragment tag - IGNORE LINK")
            return
        } else {
            val transaction = fragmentManager.beginTransaction()

            // Shared elements are mapped only when both the old and the new fragment provide them.
            // The casts throw ClassCastException if the map holds other key or value types.
            if (currentFragment is SharedElementProvider && fragment is SharedElementProvider) {

                currentFragment.mapOfSharedElements().entries.forEach { entry ->
                    transaction.addSharedElement(
                        entry.key as View,
                        entry.value as String
                    )
                }

                fragment.sharedElementReturnTransition = transitionOptions?.sharedElementReturnTransition
                // The plain enter and return transitions reuse the shared element transitions.
                // With null options all four are cleared.
                fragment.returnTransition = transitionOptions?.sharedElementReturnTransition
                fragment.sharedElementEnterTransition = transitionOptions?.sharedElementEnterTransition
                fragment.enterTransition = transitionOptions?.sharedElementEnterTransition
            }
            if (transactionOptions.isRootPage) {
                // Pops everything up to and including the first entry, which empties the back
                // stack. The pop is queued before this commit, so it runs first.
                if (fragmentManager.backStackEntryCount > 0) {
                    val first = fragmentManager.getBackStackEntryAt(0)
                    fragmentManager.popBackStack(first.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                // A root page is not added to the back stack, so Back leaves the host instead of
                // returning to the previous page.
                transaction.setReorderingAllowed(true)
            } else {
                transaction.addToBackStack(tag)
            }
            transaction.replace(R.id.content, fragment, tag)
            // Allows committing after state was saved. The change may then be lost if the host is
            // recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun isSkipReplaceFragment(currentFragment: Fragment?, fragmentNew: Fragment?): Boolean {
        if(currentFragment == null) {
            return false
        }
        return currentFragment == fragmentNew
    }

    /**
     * Parses arguments for the fragment from [AppLink]
     */
    protected fun parseViewArguments(appLink: AppLink): Bundle {
        return appLink.arguments ?: Bundle()
    }


    /**
     * Sets the arguments on this same fragment and returns it, so createFragment can chain the
     * call.
     */
    protected fun Fragment.withArguments(arguments: Bundle): Fragment {
        this.arguments = arguments
        return this
    }

}
