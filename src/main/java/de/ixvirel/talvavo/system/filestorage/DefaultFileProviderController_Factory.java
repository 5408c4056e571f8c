/*
 * Creates DefaultFileProviderController instances for Dagger by resolving the stored Application
 * provider in get() and passing the result to newInstance, which calls the constructor directly.
 */
package de.ixvirel.talvavo.system.filestorage;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFileProviderController_Factory implements Factory<DefaultFileProviderController> {
  private final Provider<Application> applicationProvider;

  public DefaultFileProviderController_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DefaultFileProviderController get() {
    return newInstance(applicationProvider.get());
  }

  public static DefaultFileProviderController_Factory create(
      Provider<Application> applicationProvider) {
    // Only stores the provider; no Application is fetched until get() is called.
    return new DefaultFileProviderController_Factory(applicationProvider);
  }

  public static DefaultFileProviderController newInstance(Application application) {
    return new DefaultFileProviderController(application);
  }
}
