package de.ixvirel.talvavo.internal.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A simple implementation of the [Application.ActivityLifecycleCallbacks] that provides an empty implementation of all
 * the [android.app.Activity]'s life cycle methods, so only the needed ones have to be implemented.
 */
interface SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * All seven callbacks default to empty bodies, so an implementer overrides only the lifecycle
     * events it reacts to and can still be registered as a full callback.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // empty
    }

    override fun onActivityPaused(activity: Activity) {
        // empty
    }

    override fun onActivityResumed(activity: Activity) {
        // empty
    }

    override fun onActivityStarted(activity: Activity) {
        // empty
    }

    override fun onActivityStopped(activity: Activity) {
        // empty
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // empty
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // empty
    }

}
