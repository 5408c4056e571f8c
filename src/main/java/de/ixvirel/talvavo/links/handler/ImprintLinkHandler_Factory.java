/*
 * Supplies ImprintLinkHandler objects to Dagger from a Context provider and an AppCompatActivity
 * provider. get() resolves both and passes them to newInstance, which calls the handler's
 * constructor with the same two arguments.
 */
package de.ixvirel.talvavo.links.handler;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImprintLinkHandler_Factory implements Factory<ImprintLinkHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public ImprintLinkHandler_Factory(Provider<Context> contextProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImprintLinkHandler get() {
    // Both providers are read on every call, context first and then the activity, following the
    // parameter order that newInstance and the constructor expect.
    return newInstance(contextProvider.get(), activityProvider.get());
  }

  public static ImprintLinkHandler_Factory create(Provider<Context> contextProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new ImprintLinkHandler_Factory(contextProvider, activityProvider);
  }

  public static ImprintLinkHandler newInstance(Context context, AppCompatActivity activity) {
    return new ImprintLinkHandler(context, activity);
  }
}
