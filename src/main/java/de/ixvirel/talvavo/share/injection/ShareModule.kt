/*
 * Dagger module that makes DefaultShareContentController the ShareContentController, with one
 * instance per ApplicationScope component.
 */
package de.ixvirel.talvavo.share.injection

import dagger.Binds
import dagger.Module
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope
import de.ixvirel.talvavo.share.DefaultShareContentController
import de.ixvirel.talvavo.share.interfaces.ShareContentController

@Module
abstract class ShareModule {

    @ApplicationScope
    @Binds
    abstract fun bindShareContentController(
        instance: DefaultShareContentController
    ): ShareContentController

}
