/*
 * Builds PhotovoltaicDashboardViewModel instances for Dagger from an Application and a
 * DeviceController. get() resolves both providers at call time and passes the results to the
 * constructor. create wraps the providers into a new factory, while newInstance skips providers
 * and takes both values already resolved.
 */
package de.ixvirel.talvavo.page.dashboard.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;

import javax.inject.Provider;

public final class PhotovoltaicDashboardViewModel_Factory implements Factory<PhotovoltaicDashboardViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  public PhotovoltaicDashboardViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DeviceController> deviceControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public PhotovoltaicDashboardViewModel get() {
    // The argument order must match the constructor: application first, then controller. Both
    // providers are queried on each call rather than once when the factory is built.
    return new PhotovoltaicDashboardViewModel(applicationProvider.get(), deviceControllerProvider.get());
  }

  public static PhotovoltaicDashboardViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<DeviceController> deviceControllerProvider) {
    return new PhotovoltaicDashboardViewModel_Factory(applicationProvider, deviceControllerProvider);
  }

  public static PhotovoltaicDashboardViewModel newInstance(Application application,
      DeviceController deviceController) {
    return new PhotovoltaicDashboardViewModel(application, deviceController);
  }
}
