/*
 * Builds PhotovoltaicStateByMonthPresenter from a Context and a DeviceController. create() keeps
 * the providers unresolved. Every get() resolves both in constructor order and constructs a new
 * presenter, so no instance is shared across calls. newInstance() accepts ready objects instead of
 * providers.
 */
package de.ixvirel.talvavo.graph.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;

import javax.inject.Provider;

public final class PhotovoltaicStateByMonthPresenter_Factory implements Factory<PhotovoltaicStateByMonthPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  public PhotovoltaicStateByMonthPresenter_Factory(Provider<Context> contextProvider,
      Provider<DeviceController> deviceControllerProvider) {
    this.contextProvider = contextProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public PhotovoltaicStateByMonthPresenter get() {
    // Both providers are asked on each call, and their results feed a new presenter.
    return new PhotovoltaicStateByMonthPresenter(contextProvider.get(), deviceControllerProvider.get());
  }

  public static PhotovoltaicStateByMonthPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DeviceController> deviceControllerProvider) {
    return new PhotovoltaicStateByMonthPresenter_Factory(contextProvider, deviceControllerProvider);
  }

  public static PhotovoltaicStateByMonthPresenter newInstance(Context context,
      DeviceController deviceController) {
    return new PhotovoltaicStateByMonthPresenter(context, deviceController);
  }
}
