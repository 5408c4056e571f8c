/*
 * Supplies a LifecycleRegistry by calling the module's provideLifecycleRegistry, which takes no
 * arguments, so the factory needs only the module instance given to create or the constructor. get
 * delegates to the static method, which throws a NullPointerException with the given message if
 * the module returns null.
 */
package de.ixvirel.talvavo.bluetooth.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.ixvirel.talvavo.bluetooth.lifecycle.LifecycleRegistry;

public final class LifecycleModule_ProvideLifecycleRegistryFactory implements Factory<LifecycleRegistry> {
    private final LifecycleModule module;

    public LifecycleModule_ProvideLifecycleRegistryFactory(LifecycleModule lifecycleModule) {
        this.module = lifecycleModule;
    }

    @Override // javax.inject.Provider
    public LifecycleRegistry get() {
        return provideLifecycleRegistry(this.module);
    }

    public static LifecycleModule_ProvideLifecycleRegistryFactory create(LifecycleModule lifecycleModule) {
        return new LifecycleModule_ProvideLifecycleRegistryFactory(lifecycleModule);
    }

    public static LifecycleRegistry provideLifecycleRegistry(LifecycleModule lifecycleModule) {
        return Preconditions.checkNotNull(lifecycleModule.provideLifecycleRegistry(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
