/*
 * Builds RxBleSocketConnector objects from a Lifecycle provider. The provider is resolved anew on
 * every get() call, so each call returns a new connector.
 */
package de.ixvirel.talvavo.bluetooth.socket;

import dagger.internal.Factory;

import de.ixvirel.talvavo.bluetooth.lifecycle.Lifecycle;

import javax.inject.Provider;

public final class RxBleSocketConnector_Factory implements Factory<RxBleSocketConnector> {
  private final Provider<Lifecycle> lifecycleProvider;

  public RxBleSocketConnector_Factory(Provider<Lifecycle> lifecycleProvider) {
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public RxBleSocketConnector get() {
    return new RxBleSocketConnector(lifecycleProvider.get());
  }

  public static RxBleSocketConnector_Factory create(Provider<Lifecycle> lifecycleProvider) {
    return new RxBleSocketConnector_Factory(lifecycleProvider);
  }

  /**
   * Skips the provider for callers that already hold a Lifecycle.
   */
  public static RxBleSocketConnector newInstance(Lifecycle lifecycle) {
    return new RxBleSocketConnector(lifecycle);
  }
}
