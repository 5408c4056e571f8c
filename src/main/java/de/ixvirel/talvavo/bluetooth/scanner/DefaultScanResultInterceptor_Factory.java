/*
 * Supplies DefaultScanResultInterceptor objects. The factory needs no inputs, so create() hands
 * out one shared factory, while get() still builds a new interceptor on each call.
 */
package de.ixvirel.talvavo.bluetooth.scanner;

import dagger.internal.Factory;

public final class DefaultScanResultInterceptor_Factory implements Factory<DefaultScanResultInterceptor> {
  @Override
  public DefaultScanResultInterceptor get() {
    return new DefaultScanResultInterceptor();
  }

  public static DefaultScanResultInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultScanResultInterceptor newInstance() {
    return new DefaultScanResultInterceptor();
  }

  /**
   * This holder class is initialised on first use, which gives lazy, thread-safe creation of the
   * shared factory.
   */
  private static final class InstanceHolder {
    private static final DefaultScanResultInterceptor_Factory INSTANCE = new DefaultScanResultInterceptor_Factory();
  }
}
