/*
 * Provides a DeviceDatabase for injection by calling the module's provideDeviceDatabase with the
 * context taken from its provider. The static provideDeviceDatabase does the same from a context
 * already in hand. A null result from the module is rejected with a NullPointerException that
 * carries the message shown.
 */
package de.ixvirel.talvavo.persistence.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.ixvirel.talvavo.persistence.DeviceDatabase;

import javax.inject.Provider;

/**
 * Unscoped: each get() asks the module for a new DeviceDatabase.
 */
public final class DataBaseModule_ProvideDeviceDatabaseFactory implements Factory<DeviceDatabase> {
  private final DataBaseModule module;

  private final Provider<Context> contextProvider;

  public DataBaseModule_ProvideDeviceDatabaseFactory(DataBaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceDatabase get() {
    // The context is read from its provider on every call.
    return provideDeviceDatabase(module, contextProvider.get());
  }

  public static DataBaseModule_ProvideDeviceDatabaseFactory create(DataBaseModule module,
      Provider<Context> contextProvider) {
    return new DataBaseModule_ProvideDeviceDatabaseFactory(module, contextProvider);
  }

  public static DeviceDatabase provideDeviceDatabase(DataBaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDeviceDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
