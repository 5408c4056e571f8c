/*
 * Supplies DashboardPhotovoltaicLinkHandler objects to Dagger. The factory holds only an activity
 * provider, and each get() reads it and passes the result to newInstance to build a new handler.
 */
package de.ixvirel.talvavo.links.handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPhotovoltaicLinkHandler_Factory implements Factory<DashboardPhotovoltaicLinkHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public DashboardPhotovoltaicLinkHandler_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DashboardPhotovoltaicLinkHandler get() {
    // The activity is resolved lazily here rather than at construction, so the provider decides
    // which activity each new handler is bound to.
    return newInstance(activityProvider.get());
  }

  public static DashboardPhotovoltaicLinkHandler_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new DashboardPhotovoltaicLinkHandler_Factory(activityProvider);
  }

  public static DashboardPhotovoltaicLinkHandler newInstance(AppCompatActivity activity) {
    return new DashboardPhotovoltaicLinkHandler(activity);
  }
}
