/*
 * Shows toast messages, from either a string resource or a literal string, using the application
 * context wrapped in the dialog theme.
 */
package de.ixvirel.talvavo.notification

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.Toast

import de.ixvirel.talvavo.R

import javax.inject.Inject

class DefaultNotificationController @Inject constructor(var application: Application) : NotificationController {

    private val contextThemeWrapper: ContextThemeWrapper

    /**
     * The themed wrapper is built once at construction and reused by both methods, so every toast
     * gets R.style.DialogTheme without needing an activity.
     */
    init {
        contextThemeWrapper = ContextThemeWrapper(application, R.style.DialogTheme)
    }

    override fun showToastMessage(messageResource: Int, duration: Int) {
        Toast.makeText(contextThemeWrapper, messageResource, duration).show()
    }

    override fun showToastMessage(message: String, duration: Int) {
        Toast.makeText(contextThemeWrapper, message, duration).show()
    }
}
