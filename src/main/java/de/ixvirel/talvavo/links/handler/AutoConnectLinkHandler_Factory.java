/*
 * Supplies AutoConnectLinkHandler objects to Dagger. get() reads the activity from the stored
 * provider and passes it to newInstance, which builds a new handler.
 */
package de.ixvirel.talvavo.links.handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoConnectLinkHandler_Factory implements Factory<AutoConnectLinkHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public AutoConnectLinkHandler_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AutoConnectLinkHandler get() {
    // The activity is fetched on each call rather than in the constructor, so the factory itself
    // never holds an activity instance.
    return newInstance(activityProvider.get());
  }

  public static AutoConnectLinkHandler_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AutoConnectLinkHandler_Factory(activityProvider);
  }

  public static AutoConnectLinkHandler newInstance(AppCompatActivity activity) {
    return new AutoConnectLinkHandler(activity);
  }
}
