/*
 * Builds BatteryStateGraphByWeekPresenter from a Context and a DeviceController. create() only
 * wraps the providers without resolving them. Each get() resolves both in constructor order and
 * builds a new presenter, so repeated calls never return the same object. newInstance() takes
 * ready objects and skips the providers.
 */
package de.ixvirel.talvavo.graph.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;

import javax.inject.Provider;

public final class BatteryStateGraphByWeekPresenter_Factory implements Factory<BatteryStateGraphByWeekPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  public BatteryStateGraphByWeekPresenter_Factory(Provider<Context> contextProvider,
      Provider<DeviceController> deviceControllerProvider) {
    this.contextProvider = contextProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BatteryStateGraphByWeekPresenter get() {
    // Both providers are queried on every call, and the results go straight into a new presenter.
    return new BatteryStateGraphByWeekPresenter(contextProvider.get(), deviceControllerProvider.get());
  }

  public static BatteryStateGraphByWeekPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DeviceController> deviceControllerProvider) {
    return new BatteryStateGraphByWeekPresenter_Factory(contextProvider, deviceControllerProvider);
  }

  public static BatteryStateGraphByWeekPresenter newInstance(Context context,
      DeviceController deviceController) {
    return new BatteryStateGraphByWeekPresenter(context, deviceController);
  }
}
