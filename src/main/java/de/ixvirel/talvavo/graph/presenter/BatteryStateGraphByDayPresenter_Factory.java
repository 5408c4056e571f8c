/*
 * Builds BatteryStateGraphByDayPresenter from a Context and a DeviceController. create() only
 * stores the two providers. Each get() resolves them in constructor order, context first, and
 * returns a new presenter, so nothing is cached here. newInstance() takes both objects directly
 * for callers that bypass the providers.
 */
package de.ixvirel.talvavo.graph.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;

import javax.inject.Provider;

public final class BatteryStateGraphByDayPresenter_Factory implements Factory<BatteryStateGraphByDayPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  public BatteryStateGraphByDayPresenter_Factory(Provider<Context> contextProvider,
      Provider<DeviceController> deviceControllerProvider) {
    this.contextProvider = contextProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public BatteryStateGraphByDayPresenter get() {
    // Each call gives a fresh presenter, built with whatever context and controller the providers
    // return at that moment.
    return new BatteryStateGraphByDayPresenter(contextProvider.get(), deviceControllerProvider.get());
  }

  public static BatteryStateGraphByDayPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DeviceController> deviceControllerProvider) {
    return new BatteryStateGraphByDayPresenter_Factory(contextProvider, deviceControllerProvider);
  }

  public static BatteryStateGraphByDayPresenter newInstance(Context context,
      DeviceController deviceController) {
    return new BatteryStateGraphByDayPresenter(context, deviceController);
  }
}
