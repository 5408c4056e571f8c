/*
 * Tells Dagger which concrete classes to supply when code asks for the navigation, toolbar or
 * drawer interface, so injection sites depend only on the interface. Each @Binds method maps its
 * parameter type to its return type.
 */
package de.ixvirel.talvavo.navigation.injection

import dagger.Binds
import dagger.Module

import de.ixvirel.talvavo.internal.dagger.scopes.ActivityScope
import de.ixvirel.talvavo.navigation.DefaultNavigationController
import de.ixvirel.talvavo.navigation.DefaultNavigationDrawerPresenter
import de.ixvirel.talvavo.navigation.DefaultToolbarController
import de.ixvirel.talvavo.navigation.interfaces.NavigationController
import de.ixvirel.talvavo.navigation.interfaces.NavigationDrawerPresenter
import de.ixvirel.talvavo.navigation.interfaces.ToolbarController

@Module
abstract class NavigationModule {

    @ActivityScope
    @Binds
    abstract fun bindNavigationController(navigationController: DefaultNavigationController): NavigationController

    @ActivityScope
    @Binds
    abstract fun bindToolbarController(toolbarController: DefaultToolbarController): ToolbarController

    @ActivityScope
    @Binds
    abstract fun bindNavigationDrawerPresenter(navigationDrawerPresenter: DefaultNavigationDrawerPresenter): NavigationDrawerPresenter
}
