/*
 * Builds a MockBluetoothLeController around a set of RxBleDevice objects. get asks the devices
 * provider for the set at call time and passes it to newInstance, which hands the set straight to
 * the constructor. The static create and newInstance methods let callers skip holding a factory
 * instance.
 */
package de.ixvirel.talvavo.bluetooth.controller;

import com.polidea.rxandroidble2.RxBleDevice;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class MockBluetoothLeController_Factory implements Factory<MockBluetoothLeController> {
    private final Provider<Set<RxBleDevice>> devicesProvider;

    public MockBluetoothLeController_Factory(Provider<Set<RxBleDevice>> devicesProvider) {
        this.devicesProvider = devicesProvider;
    }

    @Override // javax.inject.Provider
    public MockBluetoothLeController get() {
        return newInstance(this.devicesProvider.get());
    }

    public static MockBluetoothLeController_Factory create(Provider<Set<RxBleDevice>> devicesProvider) {
        return new MockBluetoothLeController_Factory(devicesProvider);
    }

    public static MockBluetoothLeController newInstance(Set<RxBleDevice> devices) {
        return new MockBluetoothLeController(devices);
    }
}
