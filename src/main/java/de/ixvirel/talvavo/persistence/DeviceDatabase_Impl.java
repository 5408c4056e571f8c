/*
 * Builds the open helper for the device database and checks its schema when the file is opened.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the devices
 * table and records the schema hash; the helper itself comes from the factory in the
 * configuration. getDataSource creates a single StoredDevicesDataSource_Impl over this database
 * the first time it is called and returns that same instance afterwards. clearAllTables empties
 * the table off the main thread.
 */
package de.ixvirel.talvavo.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of DeviceDatabase, loaded by name from Room.databaseBuilder. Holds the
 * single table "devices" of StoredDevice at schema version 1.
 */
public final class DeviceDatabase_Impl extends DeviceDatabase {
  /**
   * Declared volatile so that the unsynchronized null check in getDataSource sees an instance that
   * another thread published inside the synchronized block.
   */
  private volatile StoredDevicesDataSource _storedDevicesDataSource;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 1 and the two hash strings passed here are what RoomOpenHelper compares with the
    // identity hash stored in the database when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is declared AUTOINCREMENT, so inserting NULL for id assigns a new key. The other
        // three columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`name` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `auto_connect` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, even when this statement
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"75bc895495ab8aa6f43ae4440effadf7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `devices`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The callback list may be null, so it is checked before each dispatch.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is set up before any user callback
        // runs, so those callbacks already see an initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected table: four non-null columns, with id as primary key position 1,
        // and no foreign keys or indices. This description must stay in step with the CREATE TABLE
        // statement above.
        final HashMap<String, TableInfo.Column> _columnsDevices = new HashMap<String, TableInfo.Column>(4);
        _columnsDevices.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDevices.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 0));
        _columnsDevices.put("auto_connect", new TableInfo.Column("auto_connect", "INTEGER", true, 0));
        _columnsDevices.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevices = new TableInfo("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
        final TableInfo _existingDevices = TableInfo.read(_db, "devices");
        // Any difference between the expected and the actual table fails the open. For example, a
        // migration that left mac_address nullable fails here, and the message carries both table
        // descriptions.
        if (! _infoDevices.equals(_existingDevices)) {
          throw new IllegalStateException("Migration didn't properly handle devices(de.ixvirel.talvavo.persistence.model.StoredDevice).\n"
                  + " Expected:\n" + _infoDevices + "\n"
                  + " Found:\n" + _existingDevices);
        }
      }
    }, "75bc895495ab8aa6f43ae4440effadf7", "75bc895495ab8aa6f43ae4440effadf7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only devices is tracked, so observers such as the Flowable in the data source refresh when
    // that table changes.
    return new InvalidationTracker(this, "devices");
  }

  @Override
  public void clearAllTables() {
    // Room throws here if this method is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `devices`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs once the transaction has ended. VACUUM runs only when no outer
      // transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StoredDevicesDataSource getDataSource() {
    // Uses double-checked locking: the fast path skips the lock once the instance exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (_storedDevicesDataSource != null) {
      return _storedDevicesDataSource;
    } else {
      synchronized(this) {
        if(_storedDevicesDataSource == null) {
          _storedDevicesDataSource = new StoredDevicesDataSource_Impl(this);
        }
        return _storedDevicesDataSource;
      }
    }
  }
}
