/*
 * Maps the stored-device operations onto SQL over the devices table. The constructor prepares an
 * insert adapter, a delete-by-entity adapter and four shared statements. Each write acquires its
 * statement, binds the arguments, runs inside a transaction and releases the statement in finally.
 * Reads go through readStoredDevices, which turns cursor rows into StoredDevice objects.
 * observable() re-runs the same query whenever Room reports a change to devices.
 */
package de.ixvirel.talvavo.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.ixvirel.talvavo.persistence.model.StoredDevice;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of StoredDevicesDataSource. Every value reaches the SQL as a bound
 * parameter; writes run in a transaction.
 */
public final class StoredDevicesDataSource_Impl extends StoredDevicesDataSource {
  /**
   * Every adapter and statement is bound to this database, and every write uses its transaction
   * methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStoredDevice;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStoredDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoConnect;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoConnect_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public StoredDevicesDataSource_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoredDevice = new EntityInsertionAdapter<StoredDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns the key; a non-zero id
        // is inserted as given. For example, a new StoredDevice with id 0 gets the next free key,
        // while one with id 5 when row 5 already exists breaks the key, and OR ABORT aborts that
        // statement.
        return "INSERT OR ABORT INTO `devices`(`name`,`mac_address`,`auto_connect`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoredDevice value) {
        // A null name or MAC address is bound as NULL, which the NOT NULL columns reject, so that
        // insert fails.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMacAddress());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; readStoredDevices maps any non-zero value back to true.
        _tmp = value.getAutoConnect() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfStoredDevice = new EntityDeletionOrUpdateAdapter<StoredDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `devices` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoredDevice value) {
        // Rows are matched by id alone, so a device whose id is still 0 matches no row and deletes
        // nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM devices";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutoConnect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE devices SET auto_connect = ? WHERE mac_address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutoConnect_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE devices SET auto_connect = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM devices WHERE mac_address = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final StoredDevice... data) {
    __db.beginTransaction();
    try {
      // Returns the new row ids in the order of the arguments. All inserts share one transaction,
      // so if one row throws, the rows before it are rolled back as well.
      List<Long> _result = __insertionAdapterOfStoredDevice.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final StoredDevice... data) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows deleted; a device with no matching row adds 0 to
      // the total.
      _total +=__deletionAdapterOfStoredDevice.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Updates every row with this MAC address; if no row matches, nothing changes. A null address
   * binds NULL, and "= NULL" never matches, so no row is updated.
   */
  @Override
  public void updateAutoConnect(final String macAddress, final boolean autoConnect) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoConnect.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = autoConnect ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (macAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, macAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAutoConnect.release(_stmt);
    }
  }

  @Override
  public void updateAutoConnect(final boolean autoConnect) {
    // This statement has no WHERE clause, so it sets the flag on every row at once.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoConnect_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = autoConnect ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAutoConnect_1.release(_stmt);
    }
  }

  @Override
  public void delete(final String macAddress) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (macAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, macAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<StoredDevice> query() {
    final String _sql = "SELECT * FROM devices";
    // This read runs on the calling thread; the 0 means the query takes no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      return readStoredDevices(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<StoredDevice>> observable() {
    final String _sql = "SELECT * FROM devices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs this Callable each time the tracker reports a change to devices, and emits
    // the new list each time.
    return RxRoom.createFlowable(__db, new String[]{"devices"}, new Callable<List<StoredDevice>>() {
      @Override
      public List<StoredDevice> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          return readStoredDevices(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is reused on every emission, so it is released only when the Callable
        // itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public StoredDevice autoConnect() {
    // At most one device is returned: the first matching row in the order SQLite yields them, or
    // null when no row has the flag set.
    final String _sql = "SELECT * FROM devices WHERE auto_connect = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<StoredDevice> _rows = readStoredDevices(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOther(final String... macAddress) {
    // Adds one placeholder per address. For example, two addresses give "NOT IN (?,?)", which
    // deletes every row whose address is neither of them. Because the number of placeholders
    // changes, the statement is compiled on each call rather than shared.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM devices WHERE mac_address NOT IN (");
    final int _inputSize = macAddress.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : macAddress) {
      // A null entry binds NULL. With a NULL in the list, NOT IN is never true, so no row is
      // deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up the column indexes by name once, then reads every row; an empty cursor gives an empty
   * list. The id is set after construction because the constructor takes only the name, the MAC
   * address and the flag.
   */
  private static List<StoredDevice> readStoredDevices(Cursor _cursor) {
    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
    final int _cursorIndexOfAutoConnect = _cursor.getColumnIndexOrThrow("auto_connect");
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final List<StoredDevice> _result = new ArrayList<StoredDevice>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final StoredDevice _item;
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpMacAddress;
      _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
      final boolean _tmpAutoConnect;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfAutoConnect);
      _tmpAutoConnect = _tmp != 0;
      _item = new StoredDevice(_tmpName,_tmpMacAddress,_tmpAutoConnect);
      final long _tmpId;
      _tmpId = _cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
      _result.add(_item);
    }
    return _result;
  }
}
