/*
 * Provides a StoredDevicesDataSource by fetching a DeviceDatabase from its provider and handing it
 * to the module's provideStoredDevicesDataSource. The static method does the same from a database
 * already in hand. A null result from the module is rejected with a NullPointerException, as in
 * the database factory.
 */
package de.ixvirel.talvavo.persistence.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.ixvirel.talvavo.persistence.DeviceDatabase;
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource;

import javax.inject.Provider;

/**
 * Takes the data source from the database the provider yields, so each get() sits over the
 * database built for that call.
 */
public final class DataBaseModule_ProvideStoredDevicesDataSourceFactory implements Factory<StoredDevicesDataSource> {
  private final DataBaseModule module;

  private final Provider<DeviceDatabase> databaseProvider;

  public DataBaseModule_ProvideStoredDevicesDataSourceFactory(DataBaseModule module,
      Provider<DeviceDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoredDevicesDataSource get() {
    // The database is obtained before the module is called, so a failure while building the
    // database ends the call before the module runs.
    return provideStoredDevicesDataSource(module, databaseProvider.get());
  }

  public static DataBaseModule_ProvideStoredDevicesDataSourceFactory create(
      DataBaseModule module, Provider<DeviceDatabase> databaseProvider) {
    return new DataBaseModule_ProvideStoredDevicesDataSourceFactory(module, databaseProvider);
  }

  public static StoredDevicesDataSource provideStoredDevicesDataSource(DataBaseModule instance,
      DeviceDatabase database) {
    return Preconditions.checkNotNull(instance.provideStoredDevicesDataSource(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
