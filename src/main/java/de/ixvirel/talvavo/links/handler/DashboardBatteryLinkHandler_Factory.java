/*
 * Supplies DashboardBatteryLinkHandler objects to Dagger. get() obtains the activity from the
 * stored provider and forwards it to newInstance, which calls the handler's constructor.
 */
package de.ixvirel.talvavo.links.handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardBatteryLinkHandler_Factory implements Factory<DashboardBatteryLinkHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public DashboardBatteryLinkHandler_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DashboardBatteryLinkHandler get() {
    // Each call produces a separate handler, because newInstance always uses new and this factory
    // keeps no cached instance.
    return newInstance(activityProvider.get());
  }

  public static DashboardBatteryLinkHandler_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new DashboardBatteryLinkHandler_Factory(activityProvider);
  }

  public static DashboardBatteryLinkHandler newInstance(AppCompatActivity activity) {
    return new DashboardBatteryLinkHandler(activity);
  }
}
