/*
 * Supplies DefaultBluetoothLeScanner instances to Dagger from four providers. create() only stores
 * the providers and resolves none of them. Each get() call resolves all four and passes the
 * results to the scanner constructor, so every call yields a fresh scanner. newInstance() takes
 * ready objects and skips the providers entirely.
 */
package de.ixvirel.talvavo.bluetooth.scanner;

import android.content.Context;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.controller.BluetoothLeController;

import javax.inject.Provider;

public final class DefaultBluetoothLeScanner_Factory implements Factory<DefaultBluetoothLeScanner> {
  private final Provider<Context> contextProvider;

  private final Provider<ScanResultInterceptor> scanResultInterceptorProvider;

  /**
   * Both controller providers share the type BluetoothLeController, so only their position tells
   * them apart: this one feeds the constructor's mock controller slot.
   */
  private final Provider<BluetoothLeController> mockBluetoothLeControllerProvider;

  private final Provider<BluetoothLeController> bluetoothLeControllerProvider;

  public DefaultBluetoothLeScanner_Factory(Provider<Context> contextProvider,
      Provider<ScanResultInterceptor> scanResultInterceptorProvider,
      Provider<BluetoothLeController> mockBluetoothLeControllerProvider,
      Provider<BluetoothLeController> bluetoothLeControllerProvider) {
    this.contextProvider = contextProvider;
    this.scanResultInterceptorProvider = scanResultInterceptorProvider;
    this.mockBluetoothLeControllerProvider = mockBluetoothLeControllerProvider;
    this.bluetoothLeControllerProvider = bluetoothLeControllerProvider;
  }

  @Override
  public DefaultBluetoothLeScanner get() {
    // Providers are resolved in constructor order. Swapping the two controller arguments would
    // still compile but would hand the real controller to the mock slot.
    return new DefaultBluetoothLeScanner(contextProvider.get(), scanResultInterceptorProvider.get(), mockBluetoothLeControllerProvider.get(), bluetoothLeControllerProvider.get());
  }

  public static DefaultBluetoothLeScanner_Factory create(Provider<Context> contextProvider,
      Provider<ScanResultInterceptor> scanResultInterceptorProvider,
      Provider<BluetoothLeController> mockBluetoothLeControllerProvider,
      Provider<BluetoothLeController> bluetoothLeControllerProvider) {
    return new DefaultBluetoothLeScanner_Factory(contextProvider, scanResultInterceptorProvider, mockBluetoothLeControllerProvider, bluetoothLeControllerProvider);
  }

  public static DefaultBluetoothLeScanner newInstance(Context context, ScanResultInterceptor scanResultInterceptor, BluetoothLeController mockBluetoothLeController, BluetoothLeController bluetoothLeController) {
    return new DefaultBluetoothLeScanner(context, scanResultInterceptor, mockBluetoothLeController, bluetoothLeController);
  }
}
