/*
 * Builds AutoConnectViewModel on demand. get() pulls a scanner, a device controller and the
 * stored-devices data source from their providers and passes them to the constructor in that
 * order. Nothing is cached here, so every get() constructs a new view model from fresh provider
 * values.
 */
package de.ixvirel.talvavo.page.launch;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;
import de.ixvirel.talvavo.bluetooth.scanner.BluetoothLeScanner;
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource;

import javax.inject.Provider;

/**
 * Creates AutoConnectViewModel from three providers, one per constructor argument.
 */
public final class AutoConnectViewModel_Factory implements Factory<AutoConnectViewModel> {
  private final Provider<BluetoothLeScanner> bluetoothLeScannerProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  private final Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider;

  public AutoConnectViewModel_Factory(Provider<BluetoothLeScanner> bluetoothLeScannerProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider) {
    this.bluetoothLeScannerProvider = bluetoothLeScannerProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.storedDevicesDataSourceProvider = storedDevicesDataSourceProvider;
  }

  @Override
  public AutoConnectViewModel get() {
    // The providers are read in the constructor's argument order on every call.
    return new AutoConnectViewModel(bluetoothLeScannerProvider.get(), deviceControllerProvider.get(), storedDevicesDataSourceProvider.get());
  }

  public static AutoConnectViewModel_Factory create(
      Provider<BluetoothLeScanner> bluetoothLeScannerProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider) {
    return new AutoConnectViewModel_Factory(bluetoothLeScannerProvider, deviceControllerProvider, storedDevicesDataSourceProvider);
  }

  /**
   * Builds the view model from values that are already in hand, without going through any
   * provider.
   */
  public static AutoConnectViewModel newInstance(BluetoothLeScanner bluetoothLeScanner,
      DeviceController deviceController, StoredDevicesDataSource storedDevicesDataSource) {
    return new AutoConnectViewModel(bluetoothLeScanner, deviceController, storedDevicesDataSource);
  }
}
