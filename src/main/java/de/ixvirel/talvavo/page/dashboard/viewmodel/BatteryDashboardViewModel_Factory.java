/*
 * Builds BatteryDashboardViewModel instances for Dagger from a DeviceController. get() pulls the
 * controller from the held provider on every call, while the static newInstance takes a controller
 * that has already been resolved.
 */
package de.ixvirel.talvavo.page.dashboard.viewmodel;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;

import javax.inject.Provider;

public final class BatteryDashboardViewModel_Factory implements Factory<BatteryDashboardViewModel> {
  /**
   * The provider is only queried inside get(), never at construction, so the binding's scope
   * decides whether several view models share one controller.
   */
  private final Provider<DeviceController> deviceControllerProvider;

  public BatteryDashboardViewModel_Factory(Provider<DeviceController> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BatteryDashboardViewModel get() {
    return new BatteryDashboardViewModel(deviceControllerProvider.get());
  }

  public static BatteryDashboardViewModel_Factory create(
      Provider<DeviceController> deviceControllerProvider) {
    return new BatteryDashboardViewModel_Factory(deviceControllerProvider);
  }

  public static BatteryDashboardViewModel newInstance(DeviceController deviceController) {
    return new BatteryDashboardViewModel(deviceController);
  }
}
