/*
 * Supplies FileShareLinkHandler objects to Dagger. get() resolves the activity from the stored
 * provider and hands it to newInstance, which constructs a new handler.
 */
package de.ixvirel.talvavo.links.handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileShareLinkHandler_Factory implements Factory<FileShareLinkHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public FileShareLinkHandler_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FileShareLinkHandler get() {
    // No instance is cached, so each call yields a new handler bound to the activity the provider
    // currently returns.
    return newInstance(activityProvider.get());
  }

  public static FileShareLinkHandler_Factory create(Provider<AppCompatActivity> activityProvider) {
    return new FileShareLinkHandler_Factory(activityProvider);
  }

  public static FileShareLinkHandler newInstance(AppCompatActivity activity) {
    return new FileShareLinkHandler(activity);
  }
}
