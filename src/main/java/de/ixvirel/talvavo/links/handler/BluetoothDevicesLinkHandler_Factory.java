/*
 * Builds BluetoothDevicesLinkHandler objects for Dagger. The constructor and create only store the
 * activity provider, and each get() resolves the activity and passes it to newInstance.
 */
package de.ixvirel.talvavo.links.handler;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothDevicesLinkHandler_Factory implements Factory<BluetoothDevicesLinkHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public BluetoothDevicesLinkHandler_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BluetoothDevicesLinkHandler get() {
    return newInstance(activityProvider.get());
  }

  public static BluetoothDevicesLinkHandler_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new BluetoothDevicesLinkHandler_Factory(activityProvider);
  }

  /**
   * Bypasses the provider, so callers that already hold an activity can build a handler directly.
   */
  public static BluetoothDevicesLinkHandler newInstance(AppCompatActivity activity) {
    return new BluetoothDevicesLinkHandler(activity);
  }
}
