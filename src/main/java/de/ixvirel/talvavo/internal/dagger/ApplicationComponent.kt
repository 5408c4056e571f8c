/*
 * Declares the application-scoped root Dagger graph built from the listed modules, which injects
 * the application object. The builder is seeded with the application instance, and build() yields
 * this component. AndroidSupportInjectionModule together with AndroidBindingModule lets the graph
 * hand out injectors for the activities, fragments and views bound there. GraphComponent is
 * created as a child of this graph through the exposed builder.
 */
package de.ixvirel.talvavo.internal.dagger

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import de.ixvirel.talvavo.TalvaVoApplication
import de.ixvirel.talvavo.bluetooth.injection.BluetoothModule
import de.ixvirel.talvavo.bluetooth.injection.LifecycleModule
import de.ixvirel.talvavo.dependencies.injection.DependencyModule
import de.ixvirel.talvavo.graph.injection.GraphComponent
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope
import de.ixvirel.talvavo.notification.injection.NotificationModule
import de.ixvirel.talvavo.persistence.injection.DataBaseModule
import de.ixvirel.talvavo.settings.SettingsModule
import de.ixvirel.talvavo.share.injection.ShareModule
import de.ixvirel.talvavo.system.filestorage.injection.FileStorageModule

/**
 * The application wide dagger component injecting the [TalvaVoApplication].
 */
@ApplicationScope
@Component(modules = [
    ApplicationModule::class,
    AndroidBindingModule::class,
    AndroidSupportInjectionModule::class,
    BluetoothModule::class,
    DataBaseModule::class,
    DependencyModule::class,
    LifecycleModule::class,
    FileStorageModule::class,
    NotificationModule::class,
    ShareModule::class,
    SettingsModule::class
])
/**
 * As an AndroidInjector it injects TalvaVoApplication. The instance seeded through the builder
 * is what ApplicationModule binds to Application and Context.
 */
interface ApplicationComponent: AndroidInjector<TalvaVoApplication> {

    /**
     * Exposes the GraphComponent subcomponent builder, so a graph created from it inherits this
     * component's application-scoped bindings.
     */
    val graphSubComponentBuilder: GraphComponent.Builder

    /**
     * Builder of the [ApplicationComponent].
     */
    @Component.Builder
    abstract class Builder: AndroidInjector.Builder<TalvaVoApplication>() {

        /**
         * Narrows the return type to ApplicationComponent so the subcomponent builder accessor is
         * reachable on the built result.
         */
        abstract override fun build(): ApplicationComponent

    }

}
