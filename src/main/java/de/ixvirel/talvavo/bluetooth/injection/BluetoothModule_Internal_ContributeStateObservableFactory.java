/*
 * Supplies an Observable of RxBleClient.State by asking the module to derive it from an
 * RxBleClient. Unlike the context-based factories, its input comes from a client provider. Each
 * get first obtains a client and then calls the module's contributeStateObservable through the
 * static method.
 */
package de.ixvirel.talvavo.bluetooth.injection;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class BluetoothModule_Internal_ContributeStateObservableFactory implements Factory<Observable<RxBleClient.State>> {
    private final BluetoothModule.Internal module;
    private final Provider<RxBleClient> rxBleClientProvider;

    public BluetoothModule_Internal_ContributeStateObservableFactory(BluetoothModule.Internal internal, Provider<RxBleClient> rxBleClientProvider) {
        this.module = internal;
        this.rxBleClientProvider = rxBleClientProvider;
    }

    @Override // javax.inject.Provider
    public Observable<RxBleClient.State> get() {
        return contributeStateObservable(this.module, this.rxBleClientProvider.get());
    }

    public static BluetoothModule_Internal_ContributeStateObservableFactory create(BluetoothModule.Internal internal, Provider<RxBleClient> rxBleClientProvider) {
        return new BluetoothModule_Internal_ContributeStateObservableFactory(internal, rxBleClientProvider);
    }

    public static Observable<RxBleClient.State> contributeStateObservable(BluetoothModule.Internal internal, RxBleClient rxBleClient) {
        // The observable is only checked for null here, not subscribed to. A null result throws a
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(internal.contributeStateObservable(rxBleClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
