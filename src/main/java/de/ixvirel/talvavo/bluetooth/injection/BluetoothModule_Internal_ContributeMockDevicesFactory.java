/*
 * Supplies a set of RxBleDevice objects by calling the module's contributeMockDevices with a
 * Context. get reads the context provider each time and delegates to the static
 * contributeMockDevices, which passes the module's result through a not-null check.
 */
package de.ixvirel.talvavo.bluetooth.injection;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class BluetoothModule_Internal_ContributeMockDevicesFactory implements Factory<Set<RxBleDevice>> {
    private final Provider<Context> contextProvider;
    private final BluetoothModule.Internal module;

    public BluetoothModule_Internal_ContributeMockDevicesFactory(BluetoothModule.Internal internal, Provider<Context> contextProvider) {
        this.module = internal;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public Set<RxBleDevice> get() {
        return contributeMockDevices(this.module, this.contextProvider.get());
    }

    public static BluetoothModule_Internal_ContributeMockDevicesFactory create(BluetoothModule.Internal internal, Provider<Context> contextProvider) {
        return new BluetoothModule_Internal_ContributeMockDevicesFactory(internal, contextProvider);
    }

    public static Set<RxBleDevice> contributeMockDevices(BluetoothModule.Internal internal, Context context) {
        // If the module returns a null set, checkNotNull throws a NullPointerException with the
        // given message instead of returning null to the caller.
        return Preconditions.checkNotNull(internal.contributeMockDevices(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
