/*
 * Builds a DefaultBluetoothLeController from a Context, an RxBleClient and the stored devices data
 * source. The three providers are held from construction, and each is asked for a value on every
 * get before newInstance calls the constructor. So each get yields a fresh controller unless the
 * caller's provider caches it.
 */
package de.ixvirel.talvavo.bluetooth.controller;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;

import de.ixvirel.talvavo.persistence.StoredDevicesDataSource;

import javax.inject.Provider;

public final class DefaultBluetoothLeController_Factory implements Factory<DefaultBluetoothLeController> {
    private final Provider<Context> contextProvider;
    private final Provider<RxBleClient> rxBleClientProvider;
    private final Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider;

    public DefaultBluetoothLeController_Factory(Provider<Context> contextProvider, Provider<RxBleClient> rxBleClientProvider, Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.rxBleClientProvider = rxBleClientProvider;
        this.storedDevicesDataSourceProvider = storedDevicesDataSourceProvider;
    }

    @Override // javax.inject.Provider
    public DefaultBluetoothLeController get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // context, client, data source. If the context provider throws, the client and data source
        // providers are never called.
        return newInstance(this.contextProvider.get(), this.rxBleClientProvider.get(), this.storedDevicesDataSourceProvider.get());
    }

    public static DefaultBluetoothLeController_Factory create(Provider<Context> contextProvider, Provider<RxBleClient> rxBleClientProvider, Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider) {
        return new DefaultBluetoothLeController_Factory(contextProvider, rxBleClientProvider, storedDevicesDataSourceProvider);
    }

    public static DefaultBluetoothLeController newInstance(Context context, RxBleClient rxBleClient, StoredDevicesDataSource storedDevicesDataSource) {
        return new DefaultBluetoothLeController(context, rxBleClient, storedDevicesDataSource);
    }
}
