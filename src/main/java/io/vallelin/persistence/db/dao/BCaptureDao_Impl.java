/*
 * Maps BCaptureEntity objects to and from rows of the bcapture table through the RoomDatabase
 * passed to the constructor. The constructor prepares three reusable statements: an
 * insert-or-replace, a delete by id and a delete of every row. Each write method runs one of them
 * inside its own transaction, so a batch commits or rolls back as a whole. Read methods bind their
 * arguments into a pooled RoomSQLiteQuery, walk the Cursor, copy each row's thirteen columns into
 * a new entity, and close the cursor and release the query in finally blocks. Two reads return
 * LiveData that re-runs its query whenever the invalidation tracker reports a change to bcapture.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import android.database.Cursor;

import io.vallelin.persistence.db.entity.BCaptureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Its fields are the four final references set in the constructor, so each call builds its own
 * cursor and query and goes through the same __db.
 */
public class BCaptureDao_Impl implements BCaptureDao {
  /**
   * Database that every statement here runs against; its transactions wrap the writes and its
   * invalidation tracker drives the two LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Binds one entity into the thirteen placeholders of the insert statement; shared by insert and
   * insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBCaptureEntity;

  /**
   * Used for deletes, and binds only the entity's id, so the other fields of a passed entity do
   * not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBCaptureEntity;

  /**
   * Compiled once and handed out through acquire and release, so deleteAllRowsInTable does not
   * prepare its SQL again on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsInTable;

  public BCaptureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBCaptureEntity = new EntityInsertionAdapter<BCaptureEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new entity with id 0 is inserted without an
        // explicit id; if id is an INTEGER PRIMARY KEY, SQLite then assigns the next rowid. OR
        // REPLACE means a row whose key already exists is deleted and replaced rather than raising
        // a constraint error.
        return "INSERT OR REPLACE INTO `bcapture`(`id`,`mac_address`,`uuid`,`major`,`minor`,`mumm`,`distance`,`bluetooth_name`,`locationTime`,`scannedAt`,`layout_name`,`rssi`,`hasLocation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BCaptureEntity value) {
        // Bind positions must stay in the same order as the column list in createQuery: position 1
        // is id, 13 is hasLocation. Moving a column in one place but not the other writes values
        // into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable string field gets the same check: a null getter result becomes SQL NULL,
        // and any other value is bound as text.
        if (value.getMac_address() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac_address());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMinor());
        }
        if (value.getMumm() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMumm());
        }
        // distance, locationTime, scannedAt and rssi come from primitive getters and are bound
        // with no null check.
        stmt.bindDouble(7, value.getDistance());
        if (value.getBluetooth_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBluetooth_name());
        }
        stmt.bindLong(9, value.getLocationTime());
        stmt.bindLong(10, value.getScannedAt());
        if (value.getLayoutName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLayoutName());
        }
        stmt.bindLong(12, value.getRssi());
        // SQLite has no boolean type, so hasLocation is stored as 1 for true and 0 for false; the
        // read methods turn it back with a nonzero test.
        stmt.bindLong(13, value.getHasLocation() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfBCaptureEntity = new EntityDeletionOrUpdateAdapter<BCaptureEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; an entity whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `bcapture` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BCaptureEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRowsInTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bcapture";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BCaptureEntity> beacons) {
    // The transaction makes the batch all-or-nothing. If any element throws,
    // setTransactionSuccessful is skipped, and endTransaction in finally rolls back the rows
    // already inserted from the same list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBCaptureEntity.insert(beacons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(BCaptureEntity beacon) {
    __db.beginTransaction();
    try {
      // Same transaction pattern for a single entity, so an exception leaves the table unchanged.
      __insertionAdapterOfBCaptureEntity.insert(beacon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<BCaptureEntity> beacons) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete-by-id statement once per entity in the list, all inside the
      // one transaction opened above.
      __deletionAdapterOfBCaptureEntity.handleMultiple(beacons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BCaptureEntity beacon) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBCaptureEntity.handle(beacon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsInTable() {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it is returned in both the success and the exception path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsInTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRowsInTable.release(_stmt);
    }
  }

  @Override
  public int countBCaptures() {
    final String _sql = "SELECT COUNT(*) FROM bcapture";
    // The second argument is the number of bind placeholders in the SQL, zero for this fixed
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even on an empty table, so this branch normally reads 0
      // from that row; the else branch only guards against a cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to a shared pool, so it must not be touched after this
      // line.
      _statement.release();
    }
  }

  @Override
  public List<BCaptureEntity> loadBCaptures(long limit) {
    // A negative limit means no limit to SQLite. With no ORDER BY, which rows fall inside the
    // limit is whatever order SQLite scans them in.
    final String _sql = "SELECT * FROM bcapture LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result set.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac_address = _cursor.getColumnIndexOrThrow("mac_address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
      final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
      final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
      final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
      // getCount is used only as the starting capacity of the list; the loop below decides its
      // real size.
      final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BCaptureEntity _item;
        _item = new BCaptureEntity();
        final int _tmpId;
        // id is read with getInt, while the insert binds it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac_address;
        // getString returns null for an SQL NULL, so a NULL text column comes back as a null field
        // on the entity.
        _tmpMac_address = _cursor.getString(_cursorIndexOfMac_address);
        _item.setMac_address(_tmpMac_address);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final String _tmpMumm;
        _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
        _item.setMumm(_tmpMumm);
        final double _tmpDistance;
        // For the numeric columns, an SQL NULL reads as 0 or 0.0 through getDouble, getLong and
        // getInt, not as null.
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpBluetooth_name;
        _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
        _item.setBluetooth_name(_tmpBluetooth_name);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        _item.setLocationTime(_tmpLocationTime);
        final long _tmpScannedAt;
        _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
        _item.setScannedAt(_tmpScannedAt);
        final String _tmpLayoutName;
        _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
        _item.setLayoutName(_tmpLayoutName);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final boolean _tmpHasLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
        // Any nonzero stored value counts as true: 1 gives true, 0 gives false.
        _tmpHasLocation = _tmp != 0;
        _item.setHasLocation(_tmpHasLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBCapturesAtTime(long time) {
    // Exact equality on locationTime, so only rows stored with that precise long value are
    // counted.
    final String _sql = "SELECT COUNT(*) FROM bcapture WHERE locationTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BCaptureEntity>> loadLiveBatches(long limit) {
    // Same SQL and limit handling as loadBCaptures, but the result is a LiveData that refreshes
    // instead of a one-time list.
    final String _sql = "SELECT * FROM bcapture LIMIT ?";
    // The query is acquired here, once per call, and is kept for the whole life of the returned
    // LiveData rather than released after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // compute runs on a background executor when the LiveData becomes active, and again each time
    // invalidate is called. The returned list replaces the LiveData's value.
    return new androidx.lifecycle.ComputableLiveData<List<BCaptureEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BCaptureEntity> compute() {
        // The observer is created lazily on the first compute, so later recomputes do not register
        // it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("bcapture") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change reported for bcapture marks the data stale, which schedules another
              // compute and a new list for observers.
              invalidate();
            }
          };
          // The tracker holds the observer only weakly, so this registration does not keep the
          // LiveData reachable, and nothing here removes the observer explicitly.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound _statement is queried on every recompute, which is why only the cursor,
        // not the statement, is closed in the finally block below.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac_address = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
          final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
          final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
          final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
          final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BCaptureEntity _item;
            _item = new BCaptureEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac_address;
            _tmpMac_address = _cursor.getString(_cursorIndexOfMac_address);
            _item.setMac_address(_tmpMac_address);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            _item.setMajor(_tmpMajor);
            final String _tmpMinor;
            _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
            _item.setMinor(_tmpMinor);
            final String _tmpMumm;
            _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
            _item.setMumm(_tmpMumm);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpBluetooth_name;
            _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
            _item.setBluetooth_name(_tmpBluetooth_name);
            final long _tmpLocationTime;
            _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
            _item.setLocationTime(_tmpLocationTime);
            final long _tmpScannedAt;
            _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
            _item.setScannedAt(_tmpScannedAt);
            final String _tmpLayoutName;
            _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
            _item.setLayoutName(_tmpLayoutName);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final boolean _tmpHasLocation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
            _tmpHasLocation = _tmp != 0;
            _item.setHasLocation(_tmpHasLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor after each compute frees its rows; the statement stays open for the
          // next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to the pool only when this object is finalized, because every
        // earlier compute needs it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<BCaptureEntity>> loadLiveCapturesWithDatesBetween(long start, long end,
      long limit) {
    // Both bounds are inclusive: start 100 and end 200 match locationTime values 100, 150 and 200,
    // but not 99 or 201. If start is greater than end, no row matches.
    final String _sql = "SELECT * FROM bcapture WHERE locationTime >= ? AND locationTime <= ? LIMIT ?";
    // Three placeholders, bound in SQL order: start, end, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // Same lifecycle as loadBCaptures' LiveData form: lazy observer registration, a recompute on
    // each bcapture change, and statement release on finalize.
    return new androidx.lifecycle.ComputableLiveData<List<BCaptureEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BCaptureEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("bcapture") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The range and limit bound once above are reused on every recompute, so the window does
        // not move after the LiveData is created.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac_address = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
          final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
          final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
          final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
          final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BCaptureEntity _item;
            _item = new BCaptureEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac_address;
            _tmpMac_address = _cursor.getString(_cursorIndexOfMac_address);
            _item.setMac_address(_tmpMac_address);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            _item.setMajor(_tmpMajor);
            final String _tmpMinor;
            _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
            _item.setMinor(_tmpMinor);
            final String _tmpMumm;
            _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
            _item.setMumm(_tmpMumm);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpBluetooth_name;
            _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
            _item.setBluetooth_name(_tmpBluetooth_name);
            final long _tmpLocationTime;
            _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
            _item.setLocationTime(_tmpLocationTime);
            final long _tmpScannedAt;
            _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
            _item.setScannedAt(_tmpScannedAt);
            final String _tmpLayoutName;
            _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
            _item.setLayoutName(_tmpLayoutName);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final boolean _tmpHasLocation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
            _tmpHasLocation = _tmp != 0;
            _item.setHasLocation(_tmpHasLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<BCaptureEntity> loadBCapturesAtTime(long time, long limit) {
    // The time is bound first and the limit second, matching the order of the placeholders in the
    // SQL.
    final String _sql = "SELECT * FROM bcapture WHERE locationTime = ? ORDER BY locationTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac_address = _cursor.getColumnIndexOrThrow("mac_address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
      final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
      final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
      final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
      final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BCaptureEntity _item;
        _item = new BCaptureEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac_address;
        _tmpMac_address = _cursor.getString(_cursorIndexOfMac_address);
        _item.setMac_address(_tmpMac_address);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final String _tmpMumm;
        _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
        _item.setMumm(_tmpMumm);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpBluetooth_name;
        _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
        _item.setBluetooth_name(_tmpBluetooth_name);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        _item.setLocationTime(_tmpLocationTime);
        final long _tmpScannedAt;
        _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
        _item.setScannedAt(_tmpScannedAt);
        final String _tmpLayoutName;
        _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
        _item.setLayoutName(_tmpLayoutName);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final boolean _tmpHasLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
        _tmpHasLocation = _tmp != 0;
        _item.setHasLocation(_tmpHasLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countDistinctTimes() {
    // COUNT(DISTINCT ...) skips NULLs and yields a single row. For locationTime values 5, 5, 7 and
    // NULL the result is 2.
    final String _sql = "SELECT COUNT(DISTINCT(locationTime)) FROM bcapture ORDER BY locationTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> loadDistinctTimes(long limit) {
    // NULLs sort before every value in SQLite, so with DESC they come last. For values 5, 5, 7 and
    // NULL with limit 10 the list is 7, 5, null. That is one more entry than countDistinctTimes
    // reports, since the count skips the NULL.
    final String _sql = "SELECT DISTINCT(locationTime) FROM bcapture ORDER BY locationTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each result row has a single column, so index 0 is read directly instead of looking the
      // column up by name.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // The isNull check keeps a NULL locationTime as a null Long instead of getLong's 0, so it
        // stays distinct from a real time of 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBCapturesMatching(String uuid, String major, String minor) {
    // A row is counted only when all three of uuid, major and minor equal the given strings.
    final String _sql = "SELECT COUNT(*) FROM bcapture WHERE uuid = ? AND major = ? AND minor = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL and any other value as text; the same pattern follows
    // for major and minor.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (major == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, major);
    }
    _argIndex = 3;
    if (minor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, minor);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BCaptureEntity> loadBCapturesMatching(String uuid, String major, String minor,
      long limit) {
    // Four placeholders: the three match strings in positions 1 to 3 and the limit in position 4.
    // Changing the SQL order requires changing the bind indexes below.
    final String _sql = "SELECT * FROM bcapture WHERE uuid = ? AND major = ? AND minor = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (major == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, major);
    }
    _argIndex = 3;
    if (minor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, minor);
    }
    _argIndex = 4;
    // The limit is bound as a long with no null check, since it is a primitive.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The row mapping from here on is the same as in loadBCaptures; a change to the entity's
      // columns has to be made in all five copies.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac_address = _cursor.getColumnIndexOrThrow("mac_address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
      final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
      final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
      final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
      final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BCaptureEntity _item;
        _item = new BCaptureEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac_address;
        _tmpMac_address = _cursor.getString(_cursorIndexOfMac_address);
        _item.setMac_address(_tmpMac_address);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final String _tmpMumm;
        _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
        _item.setMumm(_tmpMumm);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpBluetooth_name;
        _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
        _item.setBluetooth_name(_tmpBluetooth_name);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        _item.setLocationTime(_tmpLocationTime);
        final long _tmpScannedAt;
        _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
        _item.setScannedAt(_tmpScannedAt);
        final String _tmpLayoutName;
        _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
        _item.setLayoutName(_tmpLayoutName);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final boolean _tmpHasLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
        _tmpHasLocation = _tmp != 0;
        _item.setHasLocation(_tmpHasLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even if the
      // mapping throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
