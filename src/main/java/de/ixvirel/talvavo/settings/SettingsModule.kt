/*
 * Dagger module binding SettingsController to DefaultSettingsController, so injections of the
 * interface receive that class.
 */
package de.ixvirel.talvavo.settings

import dagger.Binds
import dagger.Module
import de.ixvirel.talvavo.settings.interfaces.SettingsController

@Module
abstract class SettingsModule {

    @Binds
    abstract fun bindSettingsController(controller: DefaultSettingsController): SettingsController
}
