/*
 * Dagger module that supplies DefaultMissingDependencyViewModel wherever
 * MissingDependencyViewModel is requested, keeping one instance per ApplicationScope, so all
 * injection sites share the same state.
 */
package de.ixvirel.talvavo.dependencies.injection

import dagger.Binds
import dagger.Module

import de.ixvirel.talvavo.dependencies.DefaultMissingDependencyViewModel
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope

@Module
abstract class DependencyModule {

    @Binds
    @ApplicationScope
    abstract fun bindMissingDependencyPresenter(instance: DefaultMissingDependencyViewModel): MissingDependencyViewModel
}
