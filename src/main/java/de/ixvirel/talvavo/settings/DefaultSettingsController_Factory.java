/*
 * Supplies DefaultSettingsController instances to a Dagger graph: get() pulls the current
 * Application from the stored provider and passes it to newInstance, so each call builds a new
 * controller instead of returning a cached one.
 */
package de.ixvirel.talvavo.settings;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSettingsController_Factory implements Factory<DefaultSettingsController> {
  private final Provider<Application> applicationProvider;

  public DefaultSettingsController_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DefaultSettingsController get() {
    // The provider is queried on every call, so the Application is resolved at creation time, not
    // when the factory is built.
    return newInstance(applicationProvider.get());
  }

  public static DefaultSettingsController_Factory create(
      Provider<Application> applicationProvider) {
    return new DefaultSettingsController_Factory(applicationProvider);
  }

  public static DefaultSettingsController newInstance(Application application) {
    return new DefaultSettingsController(application);
  }
}
