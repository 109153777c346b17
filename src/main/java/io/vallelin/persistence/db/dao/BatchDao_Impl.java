/*
 * Stores and reads rows of the `batch` table through a RoomDatabase, turning each row into a
 * BatchEntity and each entity back into a row. The constructor builds three write helpers once: an
 * insert-or-replace adapter, a delete-by-id adapter and a shared statement that deletes
 * everything. Each write method wraps its helper in its own transaction, so a write that throws
 * leaves the table as it was. Each read takes a pooled RoomSQLiteQuery, binds its arguments in
 * placeholder order, copies the cursor column by column into new objects, and then closes the
 * cursor and releases the query in finally. Two reads return LiveData that runs its query again
 * whenever the invalidation tracker reports a change to `batch`.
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

import io.vallelin.persistence.db.entity.BatchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements BatchDao on one RoomDatabase. The constructor sets all four fields and every call
 * shares them, so each adapter and the shared statement are built only once.
 */
@SuppressWarnings("unchecked")
public class BatchDao_Impl implements BatchDao {
  /**
   * Database that every method runs on. Its transactions, its query method and its invalidation
   * tracker are all reached through this field.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. Both insert and insertAll use it, and neither
   * method opens a statement of its own.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBatchEntity;

  /**
   * Deletes by primary key only. Of the entity passed in, only its id is bound, so the other
   * fields never affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBatchEntity;

  /**
   * Compiled DELETE with no arguments. deleteAllRowsInTable borrows it with acquire and hands it
   * back with release, so one statement serves repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsInTable;

  public BatchDao_Impl(final RoomDatabase _db) {
    this.__db = _db;
    this.__insertionAdapterOfBatchEntity = new EntityInsertionAdapter<BatchEntity>(_db) {
      @Override
      public String createQuery() {
        // The id passes through nullif(?, 0). An entity whose id is 0 inserts NULL as its key, and
        // the database picks a new key. Any other id keeps its value, and OR REPLACE then
        // overwrites a row that already has that id. Example: two entities with id 0 add two rows,
        // while two with id 7 leave one row that holds the second entity's values.
        return "INSERT OR REPLACE INTO `batch`(`id`,`provider`,`time`,`elapsed_realtime_nanos`,`latitude`,`longitude`,`altitude`,`speed`,`bearing`,`accuracy`,`can_transmit`,`model`,`sdk_version`,`ad_id`,`vert_acc`,`platform`,`os_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchEntity value) {
        // Bind positions follow the column list in createQuery one to one. Adding a column there
        // means renumbering every bind after it, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable text binds SQL NULL through bindNull, because Android's bindString does not
        // accept null. The same pattern repeats for model, sdk_version, ad_id, platform and
        // os_version.
        if (value.getProvider() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvider());
        }
        // Numeric fields bind directly with no null check. Reads bring time and
        // elapsed_realtime_nanos back with getLong and the coordinates with getDouble.
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getElapsed_realtime_nanos());
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindDouble(7, value.getAltitude());
        stmt.bindDouble(8, value.getSpeed());
        stmt.bindDouble(9, value.getBearing());
        stmt.bindDouble(10, value.getAccuracy());
        final int _tmp;
        // The boolean is stored as the integer 1 or 0. Every read turns any non-zero value back
        // into true, so the two directions agree.
        _tmp = value.getCan_transmit() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getModel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModel());
        }
        if (value.getSdk_version() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSdk_version());
        }
        if (value.getAd_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAd_id());
        }
        // vert_acc binds with bindDouble, while every read in this class brings the column back
        // with getFloat.
        stmt.bindDouble(15, value.getVert_acc());
        if (value.getPlatform() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlatform());
        }
        if (value.getOs_version() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOs_version());
        }
      }
    };
    this.__deletionAdapterOfBatchEntity = new EntityDeletionOrUpdateAdapter<BatchEntity>(_db) {
      @Override
      public String createQuery() {
        // Matches on `id` alone. An entity whose id has no row deletes nothing and raises no
        // error.
        return "DELETE FROM `batch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRowsInTable = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of `batch` is removed whatever its contents.
        final String _query = "DELETE FROM batch";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BatchEntity> batch) {
    // The whole list is inserted inside one transaction. If any row throws, endTransaction runs
    // without the success mark and rolls back the rows already written. An empty list commits an
    // empty transaction and changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatchEntity.insert(batch);
      // The success mark has to come after the last write. Anything that throws before it leaves
      // the transaction to be rolled back in finally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(BatchEntity batch) {
    // Same transaction pattern as insertAll, for a single entity. An id of 0 still gets a fresh
    // key through the nullif in the insert query.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatchEntity.insert(batch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<BatchEntity> batch) {
    // Every listed entity is deleted inside one transaction, so a failure partway through restores
    // the rows already removed.
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity. Ids with no row add nothing, and a
      // duplicate in the list finds no row the second time.
      __deletionAdapterOfBatchEntity.handleMultiple(batch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BatchEntity batch) {
    __db.beginTransaction();
    try {
      // handle binds this entity's id and runs the delete inside the transaction opened just
      // above.
      __deletionAdapterOfBatchEntity.handle(batch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsInTable() {
    // The statement is acquired before the transaction begins and released after endTransaction in
    // the same finally. That order returns it to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsInTable.acquire();
    __db.beginTransaction();
    try {
      // The number of rows deleted is discarded, so callers cannot tell an empty table from a full
      // one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRowsInTable.release(_stmt);
    }
  }

  @Override
  public BatchEntity loadBatchAtTime(long time) {
    // Matches only rows whose time equals the argument exactly. When several rows share that time,
    // LIMIT 1 keeps one of them.
    final String _sql = "SELECT * FROM batch WHERE time =? ORDER BY time DESC LIMIT 1";
    // The argument count of 1 matches the single placeholder. The query comes from a shared pool
    // and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // The query runs on the calling thread, and the call returns only after the cursor is open.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing from the result, so a table without one of these names fails
      // here instead of reading wrong values.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final BatchEntity _result;
      // On an empty result moveToFirst is false, and the method returns null rather than an empty
      // entity. Callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new BatchEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _result.setProvider(_tmpProvider);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final long _tmpElapsed_realtime_nanos;
        _tmpElapsed_realtime_nanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
        _result.setElapsed_realtime_nanos(_tmpElapsed_realtime_nanos);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _result.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        // speed, bearing and accuracy come back through getFloat and are set as floats on the
        // entity.
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _result.setBearing(_tmpBearing);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.setAccuracy(_tmpAccuracy);
        final boolean _tmpCan_transmit;
        final int _tmp;
        // Any non-zero stored value reads back as true, which matches the 1 or 0 the insert
        // adapter writes.
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _tmpCan_transmit = _tmp != 0;
        _result.setCan_transmit(_tmpCan_transmit);
        final String _tmpModel;
        // getString returns null for a NULL column, so text fields that were null on insert come
        // back as null.
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpSdk_version;
        _tmpSdk_version = _cursor.getString(_cursorIndexOfSdkVersion);
        _result.setSdk_version(_tmpSdk_version);
        final String _tmpAd_id;
        _tmpAd_id = _cursor.getString(_cursorIndexOfAdId);
        _result.setAd_id(_tmpAd_id);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _result.setVert_acc(_tmpVert_acc);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _result.setPlatform(_tmpPlatform);
        final String _tmpOs_version;
        _tmpOs_version = _cursor.getString(_cursorIndexOfOsVersion);
        _result.setOs_version(_tmpOs_version);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the query then goes back to its pool. Both steps run even
      // when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBatches() {
    // COUNT(*) always yields one row, which holds 0 for an empty table. The else branch covers
    // only a cursor that has no row at all.
    final String _sql = "SELECT COUNT(*) FROM batch";
    // The argument count is 0 because the SQL has no placeholders.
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
  public List<BatchEntity> loadBatches(long limit) {
    // Rows come newest first by time, and limit caps how many are returned. Example: stored times
    // 5, 9 and 7 with limit 2 give the rows for 9 and then 7. In SQLite a negative LIMIT means no
    // cap.
    final String _sql = "SELECT * FROM batch ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same lookup of column positions as loadBatchAtTime. Each index is reused for every row in
      // the loop below.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      // getCount sizes the list before the loop. An empty result gives an empty list, never null.
      final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once. A new
      // entity is built per row and never reused.
      while(_cursor.moveToNext()) {
        final BatchEntity _item;
        _item = new BatchEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpElapsed_realtime_nanos;
        _tmpElapsed_realtime_nanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
        _item.setElapsed_realtime_nanos(_tmpElapsed_realtime_nanos);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _item.setBearing(_tmpBearing);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final boolean _tmpCan_transmit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _tmpCan_transmit = _tmp != 0;
        _item.setCan_transmit(_tmpCan_transmit);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpSdk_version;
        _tmpSdk_version = _cursor.getString(_cursorIndexOfSdkVersion);
        _item.setSdk_version(_tmpSdk_version);
        final String _tmpAd_id;
        _tmpAd_id = _cursor.getString(_cursorIndexOfAdId);
        _item.setAd_id(_tmpAd_id);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final String _tmpOs_version;
        _tmpOs_version = _cursor.getString(_cursorIndexOfOsVersion);
        _item.setOs_version(_tmpOs_version);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BatchEntity>> loadLiveBatches(long limit) {
    // With no ORDER BY, both which rows the limit keeps and the order they come in are left to the
    // database.
    final String _sql = "SELECT * FROM batch LIMIT ?";
    // The query is bound once here and reused by every recompute, so the limit stays fixed for the
    // life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active,
    // and again after each invalidate. getLiveData hands out the side that callers observe.
    return new androidx.lifecycle.ComputableLiveData<List<BatchEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BatchEntity> compute() {
        // The observer is created and registered only on the first compute. The null check stops
        // later recomputes from adding duplicate observers.
        if (_observer == null) {
          // Watches the `batch` table. Any reported change to it calls invalidate, which schedules
          // a fresh compute and a new list for observers.
          _observer = new InvalidationTracker.Observer("batch") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Because the registration is weak, the tracker does not by itself keep this observer
          // reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Only the cursor is closed in this block's finally. The statement stays acquired so the
        // next recompute can run it again.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
          final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
          final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
          final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
          final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
          // Each compute builds a new list, so observers receive a fresh list on every change
          // rather than a mutated one.
          final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BatchEntity _item;
            _item = new BatchEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final long _tmpElapsed_realtime_nanos;
            _tmpElapsed_realtime_nanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
            _item.setElapsed_realtime_nanos(_tmpElapsed_realtime_nanos);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            _item.setAltitude(_tmpAltitude);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final float _tmpBearing;
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            _item.setBearing(_tmpBearing);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.setAccuracy(_tmpAccuracy);
            final boolean _tmpCan_transmit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
            _tmpCan_transmit = _tmp != 0;
            _item.setCan_transmit(_tmpCan_transmit);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpSdk_version;
            _tmpSdk_version = _cursor.getString(_cursorIndexOfSdkVersion);
            _item.setSdk_version(_tmpSdk_version);
            final String _tmpAd_id;
            _tmpAd_id = _cursor.getString(_cursorIndexOfAdId);
            _item.setAd_id(_tmpAd_id);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            _item.setPlatform(_tmpPlatform);
            final String _tmpOs_version;
            _tmpOs_version = _cursor.getString(_cursorIndexOfOsVersion);
            _item.setOs_version(_tmpOs_version);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this object is finalized, because compute needs
        // it for every recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<BatchEntity>> loadLiveBatchesWithDatesBetween(long date1, long date2,
      long limit) {
    // Both bounds are inclusive here, unlike countBatchesBetweenTimes and loadBatchesBetweenTimes,
    // which exclude them. Example: date1 10 and date2 20 match times 10 and 20 as well as every
    // time between them. With no ORDER BY, the limit keeps rows in whatever order the database
    // returns.
    final String _sql = "SELECT * FROM batch WHERE time >= ? AND time <= ? LIMIT ?";
    // Three arguments are bound by position: date1, then date2, then limit. Swapping the two dates
    // gives an empty result whenever date1 is greater than date2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date2);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return new androidx.lifecycle.ComputableLiveData<List<BatchEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BatchEntity> compute() {
        if (_observer == null) {
          // Each LiveData gets its own observer on `batch`, so a change to any row recomputes this
          // range even if the changed row lies outside it.
          _observer = new InvalidationTracker.Observer("batch") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement bound above runs unchanged on every recompute, so the range and the limit
        // cannot shift afterwards.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
          final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
          final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
          final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
          final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
          // The result is collected fully before it is returned, and the cursor is closed right
          // after.
          final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BatchEntity _item;
            _item = new BatchEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final long _tmpElapsed_realtime_nanos;
            _tmpElapsed_realtime_nanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
            _item.setElapsed_realtime_nanos(_tmpElapsed_realtime_nanos);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            _item.setAltitude(_tmpAltitude);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final float _tmpBearing;
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
            _item.setBearing(_tmpBearing);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.setAccuracy(_tmpAccuracy);
            final boolean _tmpCan_transmit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
            _tmpCan_transmit = _tmp != 0;
            _item.setCan_transmit(_tmpCan_transmit);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpSdk_version;
            _tmpSdk_version = _cursor.getString(_cursorIndexOfSdkVersion);
            _item.setSdk_version(_tmpSdk_version);
            final String _tmpAd_id;
            _tmpAd_id = _cursor.getString(_cursorIndexOfAdId);
            _item.setAd_id(_tmpAd_id);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            _item.setPlatform(_tmpPlatform);
            final String _tmpOs_version;
            _tmpOs_version = _cursor.getString(_cursorIndexOfOsVersion);
            _item.setOs_version(_tmpOs_version);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The three bound arguments live in this pooled query until finalization releases it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int countBatchesEarlierThan(long time) {
    // The bound is strict, so a row whose time equals the argument is not counted. Example: times
    // 3, 5 and 8 with a time of 5 give a count of 1.
    final String _sql = "SELECT COUNT(*) FROM batch WHERE time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The single COUNT value is read from column 0, since the result has no named column to
        // look up.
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
  public List<BatchEntity> loadBatchesEarlierThan(long time, long limit) {
    // Uses the same strict bound as countBatchesEarlierThan and returns the newest rows first.
    // Example: times 3, 5, 8 and 9 with a time of 9 and a limit of 2 return the rows for 8 and
    // then 5.
    final String _sql = "SELECT * FROM batch WHERE time < ? ORDER BY time DESC LIMIT ?";
    // Two arguments in placeholder order: the time bound first, then the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      // Rows are added in cursor order, so the list keeps the descending time order from the SQL.
      final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchEntity _item;
        _item = new BatchEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpElapsed_realtime_nanos;
        _tmpElapsed_realtime_nanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
        _item.setElapsed_realtime_nanos(_tmpElapsed_realtime_nanos);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _item.setBearing(_tmpBearing);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final boolean _tmpCan_transmit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _tmpCan_transmit = _tmp != 0;
        _item.setCan_transmit(_tmpCan_transmit);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpSdk_version;
        _tmpSdk_version = _cursor.getString(_cursorIndexOfSdkVersion);
        _item.setSdk_version(_tmpSdk_version);
        final String _tmpAd_id;
        _tmpAd_id = _cursor.getString(_cursorIndexOfAdId);
        _item.setAd_id(_tmpAd_id);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final String _tmpOs_version;
        _tmpOs_version = _cursor.getString(_cursorIndexOfOsVersion);
        _item.setOs_version(_tmpOs_version);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBatchesBetweenTimes(long time1, long time2) {
    // Both bounds are exclusive. Example: time1 10 and time2 20 count times 11 to 19 but not 10 or
    // 20. When time2 is no greater than time1 + 1, nothing can match and the count is 0.
    final String _sql = "SELECT COUNT(*) FROM batch WHERE time > ? AND time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time2);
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
  public List<BatchEntity> loadBatchesBetweenTimes(long time1, long time2, long limit) {
    // Uses the same exclusive bounds as countBatchesBetweenTimes, newest first, capped by limit.
    // Example: times 10, 12, 15 and 20 with bounds 10 and 20 and a limit of 5 return the rows for
    // 15 and then 12.
    final String _sql = "SELECT * FROM batch WHERE time > ? AND time < ? ORDER BY time DESC LIMIT ?";
    // Three arguments bound in order: time1, time2, limit. Passing them in another order changes
    // both the range and the cap.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time2);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      // As in the other list reads, no match gives an empty list, and callers never see null.
      final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchEntity _item;
        _item = new BatchEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpElapsed_realtime_nanos;
        _tmpElapsed_realtime_nanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
        _item.setElapsed_realtime_nanos(_tmpElapsed_realtime_nanos);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _item.setBearing(_tmpBearing);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final boolean _tmpCan_transmit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _tmpCan_transmit = _tmp != 0;
        _item.setCan_transmit(_tmpCan_transmit);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpSdk_version;
        _tmpSdk_version = _cursor.getString(_cursorIndexOfSdkVersion);
        _item.setSdk_version(_tmpSdk_version);
        final String _tmpAd_id;
        _tmpAd_id = _cursor.getString(_cursorIndexOfAdId);
        _item.setAd_id(_tmpAd_id);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final String _tmpOs_version;
        _tmpOs_version = _cursor.getString(_cursorIndexOfOsVersion);
        _item.setOs_version(_tmpOs_version);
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
    // Counts different time values, so rows that share a time count once. COUNT(DISTINCT) leaves
    // NULL out. Example: times 4, 4 and 7 give 2.
    final String _sql = "SELECT COUNT(DISTINCT(time)) FROM batch";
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
    // Returns each time value once, newest first, capped by limit. Example: times 4, 4 and 7 with
    // a limit of 5 give [7, 4].
    final String _sql = "SELECT DISTINCT(time) FROM batch ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list holds boxed Long values, so a NULL time can be kept as a null element.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // isNull is checked before getLong, so a NULL time becomes a null element in the list.
        // DISTINCT keeps at most one NULL, and SQLite sorts NULL last under DESC.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool on every path, including when
      // reading a value throws.
      _cursor.close();
      _statement.release();
    }
  }
}
