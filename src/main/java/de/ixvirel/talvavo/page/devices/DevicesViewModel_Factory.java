/*
 * Assembles DevicesViewModel instances for Dagger from six dependencies. They are the Application,
 * a BLE scanner, the device controller, the stored devices data source, the notification
 * controller and an Observable of RxBleClient.State. get() resolves every provider at call time,
 * create builds a factory from providers, and newInstance takes values already resolved. The
 * constructor's parameter order is fixed, so the same order has to be kept in this class's
 * constructor, in create and in both constructor calls.
 */
package de.ixvirel.talvavo.page.devices;

import android.app.Application;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;
import de.ixvirel.talvavo.bluetooth.scanner.BluetoothLeScanner;
import de.ixvirel.talvavo.notification.NotificationController;
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DevicesViewModel_Factory implements Factory<DevicesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BluetoothLeScanner> bluetoothLeScannerProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  private final Provider<StoredDevicesDataSource> devicesDataSourceProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  /**
   * Supplies a stream of client states rather than a single state, so the view model receives an
   * Observable. Each get() asks this provider anew.
   */
  private final Provider<Observable<RxBleClient.State>> stateObservableProvider;

  public DevicesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BluetoothLeScanner> bluetoothLeScannerProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<StoredDevicesDataSource> devicesDataSourceProvider,
      Provider<NotificationController> notificationControllerProvider,
      Provider<Observable<RxBleClient.State>> stateObservableProvider) {
    this.applicationProvider = applicationProvider;
    this.bluetoothLeScannerProvider = bluetoothLeScannerProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.devicesDataSourceProvider = devicesDataSourceProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.stateObservableProvider = stateObservableProvider;
  }

  @Override
  public DevicesViewModel get() {
    // Six lookups happen here per view model, in constructor order. If any provider throws, no
    // view model is built, and providers earlier in the list have already been queried.
    return new DevicesViewModel(applicationProvider.get(), bluetoothLeScannerProvider.get(), deviceControllerProvider.get(), devicesDataSourceProvider.get(), notificationControllerProvider.get(), stateObservableProvider.get());
  }

  public static DevicesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<BluetoothLeScanner> bluetoothLeScannerProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<StoredDevicesDataSource> devicesDataSourceProvider,
      Provider<NotificationController> notificationControllerProvider,
      Provider<Observable<RxBleClient.State>> stateObservableProvider) {
    return new DevicesViewModel_Factory(applicationProvider, bluetoothLeScannerProvider, deviceControllerProvider, devicesDataSourceProvider, notificationControllerProvider, stateObservableProvider);
  }

  public static DevicesViewModel newInstance(Application application,
      BluetoothLeScanner bluetoothLeScanner, DeviceController deviceController,
      StoredDevicesDataSource devicesDataSource, NotificationController notificationController,
      Observable<RxBleClient.State> stateObservable) {
    // Bypasses every provider, so the caller must pass values that are already resolved, in the
    // same order as the constructor.
    return new DevicesViewModel(application, bluetoothLeScanner, deviceController, devicesDataSource, notificationController, stateObservable);
  }
}
