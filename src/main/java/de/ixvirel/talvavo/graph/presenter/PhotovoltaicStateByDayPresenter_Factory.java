/*
 * Builds PhotovoltaicStateByDayPresenter from a Context and a DeviceController. create() stores
 * the providers and defers resolution. Each get() resolves them, context first, and returns a new
 * presenter, so this factory caches nothing. newInstance() takes both objects directly for callers
 * that bypass the providers.
 */
package de.ixvirel.talvavo.graph.presenter;

import android.content.Context;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;

import javax.inject.Provider;

public final class PhotovoltaicStateByDayPresenter_Factory implements Factory<PhotovoltaicStateByDayPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  public PhotovoltaicStateByDayPresenter_Factory(Provider<Context> contextProvider,
      Provider<DeviceController> deviceControllerProvider) {
    this.contextProvider = contextProvider;
    this.deviceControllerProvider = deviceControllerProvider;
  }

  @Override
  public PhotovoltaicStateByDayPresenter get() {
    // Each call gives a fresh presenter, built from whatever the two providers yield at that
    // moment.
    return new PhotovoltaicStateByDayPresenter(contextProvider.get(), deviceControllerProvider.get());
  }

  public static PhotovoltaicStateByDayPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DeviceController> deviceControllerProvider) {
    return new PhotovoltaicStateByDayPresenter_Factory(contextProvider, deviceControllerProvider);
  }

  public static PhotovoltaicStateByDayPresenter newInstance(Context context,
      DeviceController deviceController) {
    return new PhotovoltaicStateByDayPresenter(context, deviceController);
  }
}
