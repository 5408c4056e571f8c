/*
 * Dagger module exposing DefaultFileProviderController as FileProviderController under
 * ApplicationScope, so injectors of the interface share one instance per scoped component.
 */
package de.ixvirel.talvavo.system.filestorage.injection

import dagger.Binds
import dagger.Module
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope
import de.ixvirel.talvavo.system.filestorage.DefaultFileProviderController
import de.ixvirel.talvavo.system.filestorage.interfaces.FileProviderController

@Module
abstract class FileStorageModule {

    @ApplicationScope
    @Binds
    abstract fun bindFileProviderController(instance: DefaultFileProviderController): FileProviderController

}
