package de.ixvirel.talvavo.links.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import de.ralnelin.applinks.AppLink
import de.ralnelin.applinks.BaseOpenLinkHandler
import de.ralnelin.applinks.matcher.AppLinkTypeMatcher
import java.lang.ref.WeakReference

/**
 * Create Open Link handler.  This handler will start an activity for result for a register list of link type(s).
 * If the activity could not be found, the link is not handled.
 */
open class ActivityForResultOpenLinkHandler : BaseOpenLinkHandler {

    /**
     * Request code passed to startActivityForResult. Subclasses override it to tell their results
     * apart in onActivityResult.
     */
    protected open val RESULT_CODE = 500
    /**
     * Weak reference to avoid leaking the activity.
     */
    private val context: WeakReference<AppCompatActivity>
    private var activityClass: Class<*>

    /**
     * @param context Android context.
     * @param appLinkTypeMatcher A matcher that filters one or more link types.
     * @param activityClass The activity to start.
     */
    constructor(
        context: AppCompatActivity,
        appLinkTypeMatcher: AppLinkTypeMatcher,
        activityClass: Class<*>
    ) : super(appLinkTypeMatcher) {
        this.context = WeakReference(context)
        this.activityClass = activityClass
    }

    /**
     * @param context Android context.
     * @param linkType The type of link the the handler can process.
     * @param activityClass The activity to start.
     */
    constructor(context: AppCompatActivity, linkType: String, activityClass: Class<*>) : super(
        linkType
    ) {
        this.context = WeakReference(context)
        this.activityClass = activityClass
    }

    /**
     * @param context Android context.
     * @param linkTypes One or more link types that the handler can process.
     * @param activityClass The activity to start.
     */
    constructor(context: AppCompatActivity, linkTypes: List<String>, activityClass: Class<*>) : super(
        linkTypes
    ) {
        this.context = WeakReference(context)
        this.activityClass = activityClass
    }

    /**
     * @see BaseOpenLinkHandler.doOpenLink
     */
    override fun doOpenLink(appLink: AppLink): Boolean {
        // Returns false when the activity has already been collected, so the link is left for
        // other handlers.
        return context.get()?.let { context ->
            try {
                context.startActivityForResult(
                    createActivityIntent(context, appLink),
                    RESULT_CODE
                )
                // let is inline, so these returns leave doOpenLink itself, not just the lambda.
                return true
            } catch (e: ActivityNotFoundException) {
                // activity could not been found.
            }
            // Reached only after ActivityNotFoundException. No activity matches the intent, so the
            // link counts as not handled.
            return false
        } ?: false
    }

    /**
     * @param context Android context.
     * @param appLink The link to open.
     *
     * @return An intent to open.
     */
    protected fun createActivityIntent(
        context: Context,
        appLink: AppLink
    ): Intent {
        // The intent names only the target activity class.
        return Intent(context, activityClass)
    }
}
