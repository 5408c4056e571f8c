/*
 * Supplies the RxBleClient by calling the module's contributeRxBleClient with a Context taken from
 * the provider on each get. The static contributeRxBleClient does the work, so it can be called
 * without a factory instance. The module instance passed to create is kept and used for every
 * later call.
 */
package de.ixvirel.talvavo.bluetooth.injection;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_Internal_ContributeRxBleClientFactory implements Factory<RxBleClient> {
    private final Provider<Context> contextProvider;
    private final BluetoothModule.Internal module;

    public BluetoothModule_Internal_ContributeRxBleClientFactory(BluetoothModule.Internal internal, Provider<Context> contextProvider) {
        this.module = internal;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public RxBleClient get() {
        return contributeRxBleClient(this.module, this.contextProvider.get());
    }

    public static BluetoothModule_Internal_ContributeRxBleClientFactory create(BluetoothModule.Internal internal, Provider<Context> contextProvider) {
        return new BluetoothModule_Internal_ContributeRxBleClientFactory(internal, contextProvider);
    }

    public static RxBleClient contributeRxBleClient(BluetoothModule.Internal internal, Context context) {
        // A null client from the module throws a NullPointerException here, carrying the given
        // message.
        return Preconditions.checkNotNull(internal.contributeRxBleClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
