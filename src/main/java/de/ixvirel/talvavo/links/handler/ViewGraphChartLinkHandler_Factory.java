/*
 * Supplies ViewGraphChartLinkHandler objects to Dagger. get() takes the activity from the stored
 * provider and passes it to newInstance, which builds a new handler.
 */
package de.ixvirel.talvavo.links.handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewGraphChartLinkHandler_Factory implements Factory<ViewGraphChartLinkHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public ViewGraphChartLinkHandler_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewGraphChartLinkHandler get() {
    // The activity is looked up at call time, not when the factory is built, so each handler gets
    // the provider's current value.
    return newInstance(activityProvider.get());
  }

  public static ViewGraphChartLinkHandler_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new ViewGraphChartLinkHandler_Factory(activityProvider);
  }

  public static ViewGraphChartLinkHandler newInstance(AppCompatActivity activity) {
    return new ViewGraphChartLinkHandler(activity);
  }
}
