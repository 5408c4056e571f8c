/*
 * Builds DefaultShareContentController instances for Dagger from three providers: the Application,
 * a DeviceController and a FileProviderController. get() resolves all three providers and hands
 * the results to newInstance, which passes them to the constructor in that same order. create() is
 * the static entry point; it only wraps the providers and resolves none of them.
 */
package de.ixvirel.talvavo.share;

import android.app.Application;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.DeviceController;
import de.ixvirel.talvavo.system.filestorage.interfaces.FileProviderController;

import javax.inject.Provider;

public final class DefaultShareContentController_Factory implements Factory<DefaultShareContentController> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  private final Provider<FileProviderController> fileProviderControllerProvider;

  public DefaultShareContentController_Factory(Provider<Application> applicationProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<FileProviderController> fileProviderControllerProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.fileProviderControllerProvider = fileProviderControllerProvider;
  }

  @Override
  public DefaultShareContentController get() {
    // Providers are resolved left to right in constructor order each time get() runs, so every
    // call yields a new controller built from whatever the providers return at that moment.
    return newInstance(applicationProvider.get(), deviceControllerProvider.get(), fileProviderControllerProvider.get());
  }

  public static DefaultShareContentController_Factory create(
      Provider<Application> applicationProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<FileProviderController> fileProviderControllerProvider) {
    return new DefaultShareContentController_Factory(applicationProvider, deviceControllerProvider, fileProviderControllerProvider);
  }

  public static DefaultShareContentController newInstance(Application application,
      DeviceController deviceController, FileProviderController fileProviderController) {
    return new DefaultShareContentController(application, deviceController, fileProviderController);
  }
}
