/*
 * Supplies GraphChartViewLinkHandler objects to Dagger. The factory stores an activity provider,
 * and each get() reads it and passes the activity to newInstance for a new handler.
 */
package de.ixvirel.talvavo.links.handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GraphChartViewLinkHandler_Factory implements Factory<GraphChartViewLinkHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public GraphChartViewLinkHandler_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GraphChartViewLinkHandler get() {
    return newInstance(activityProvider.get());
  }

  public static GraphChartViewLinkHandler_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new GraphChartViewLinkHandler_Factory(activityProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold the activity.
   */
  public static GraphChartViewLinkHandler newInstance(AppCompatActivity activity) {
    return new GraphChartViewLinkHandler(activity);
  }
}
