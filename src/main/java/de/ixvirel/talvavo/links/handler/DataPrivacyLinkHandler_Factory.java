/*
 * Supplies DataPrivacyLinkHandler objects to Dagger using two providers, one for a Context and one
 * for an AppCompatActivity. get() reads both and passes them to newInstance, which calls the
 * handler's two-argument constructor.
 */
package de.ixvirel.talvavo.links.handler;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPrivacyLinkHandler_Factory implements Factory<DataPrivacyLinkHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public DataPrivacyLinkHandler_Factory(Provider<Context> contextProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public DataPrivacyLinkHandler get() {
    // The context is read first and then the activity, matching newInstance's parameter order, so
    // a change to the handler constructor's parameters must be mirrored here and in newInstance.
    return newInstance(contextProvider.get(), activityProvider.get());
  }

  public static DataPrivacyLinkHandler_Factory create(Provider<Context> contextProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new DataPrivacyLinkHandler_Factory(contextProvider, activityProvider);
  }

  public static DataPrivacyLinkHandler newInstance(Context context, AppCompatActivity activity) {
    return new DataPrivacyLinkHandler(context, activity);
  }
}
