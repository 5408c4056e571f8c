/*
 * Binds NotificationController to DefaultNotificationController; @ApplicationScope keeps one
 * instance for the whole application component, which fits its dependence only on Application.
 */
package de.ixvirel.talvavo.notification.injection

import dagger.Binds
import dagger.Module

import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope
import de.ixvirel.talvavo.notification.DefaultNotificationController
import de.ixvirel.talvavo.notification.NotificationController

@Module
abstract class NotificationModule {

    @ApplicationScope
    @Binds
    abstract fun bindNotificationController(controller: DefaultNotificationController) : NotificationController
}
