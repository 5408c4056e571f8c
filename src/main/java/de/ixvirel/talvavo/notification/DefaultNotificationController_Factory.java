/*
 * Builds DefaultNotificationController objects for Dagger: get() reads the Application from the
 * stored provider at call time and hands it to newInstance, which calls the constructor directly;
 * create only wraps a provider in a new factory without calling it.
 */
package de.ixvirel.talvavo.notification;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNotificationController_Factory implements Factory<DefaultNotificationController> {
  private final Provider<Application> applicationProvider;

  public DefaultNotificationController_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DefaultNotificationController get() {
    return newInstance(applicationProvider.get());
  }

  public static DefaultNotificationController_Factory create(
      Provider<Application> applicationProvider) {
    return new DefaultNotificationController_Factory(applicationProvider);
  }

  public static DefaultNotificationController newInstance(Application application) {
    return new DefaultNotificationController(application);
  }
}
