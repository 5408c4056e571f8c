/*
 * Dagger module that builds the stored-devices Room database once per application scope and hands
 * out its data access object.
 */
package de.ixvirel.talvavo.persistence.injection

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope
import de.ixvirel.talvavo.persistence.DeviceDatabase
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource

@Module
class DataBaseModule {

    @Provides
    @ApplicationScope
    fun provideDeviceDatabase(context: Context): DeviceDatabase {
        // Main-thread queries are allowed, and a schema version change drops and recreates the
        // table instead of migrating rows.
        return Room.databaseBuilder(
            context, DeviceDatabase::class.java, "stored-devices"
        ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
    }

    @Provides
    fun provideStoredDevicesDataSource(database: DeviceDatabase): StoredDevicesDataSource {
        return database.dataSource
    }
}
