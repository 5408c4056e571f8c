/*
 * Builds a Lifecycle by combining a LifecycleRegistry with the Observable of RxBleClient.State.
 * get draws one value from each of the two providers, registry first, and passes them with the
 * held module to provideBluetoothLifecycle. That method calls the module's own method and rejects
 * a null result. How the registry and the state stream are joined is decided by the module, not
 * here.
 */
package de.ixvirel.talvavo.bluetooth.injection;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.ixvirel.talvavo.bluetooth.lifecycle.Lifecycle;
import de.ixvirel.talvavo.bluetooth.lifecycle.LifecycleRegistry;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class LifecycleModule_ProvideBluetoothLifecycleFactory implements Factory<Lifecycle> {
    private final LifecycleModule module;
    private final Provider<LifecycleRegistry> lifecycleRegistryProvider;
    private final Provider<Observable<RxBleClient.State>> stateObservableProvider;

    public LifecycleModule_ProvideBluetoothLifecycleFactory(LifecycleModule lifecycleModule, Provider<LifecycleRegistry> lifecycleRegistryProvider, Provider<Observable<RxBleClient.State>> stateObservableProvider) {
        this.module = lifecycleModule;
        this.lifecycleRegistryProvider = lifecycleRegistryProvider;
        this.stateObservableProvider = stateObservableProvider;
    }

    @Override // javax.inject.Provider
    public Lifecycle get() {
        // Each get asks both providers again, so whether the registry and the observable are
        // shared across lifecycles depends on how those providers are scoped.
        return provideBluetoothLifecycle(this.module, this.lifecycleRegistryProvider.get(), this.stateObservableProvider.get());
    }

    public static LifecycleModule_ProvideBluetoothLifecycleFactory create(LifecycleModule lifecycleModule, Provider<LifecycleRegistry> lifecycleRegistryProvider, Provider<Observable<RxBleClient.State>> stateObservableProvider) {
        return new LifecycleModule_ProvideBluetoothLifecycleFactory(lifecycleModule, lifecycleRegistryProvider, stateObservableProvider);
    }

    public static Lifecycle provideBluetoothLifecycle(LifecycleModule lifecycleModule, LifecycleRegistry lifecycleRegistry, Observable<RxBleClient.State> stateObservable) {
        // If the module returns a null Lifecycle, a NullPointerException is thrown with the given
        // message.
        return Preconditions.checkNotNull(lifecycleModule.provideBluetoothLifecycle(lifecycleRegistry, stateObservable), "Cannot return null from a non-@Nullable @Provides method");
    }
}
