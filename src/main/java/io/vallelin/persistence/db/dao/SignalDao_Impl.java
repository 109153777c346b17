package io.vallelin.persistence.db.dao;

import android.database.Cursor;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.entity.SignalEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements SignalDao against the signal table, in the way of the other DAO implementations:
 * writes in a transaction, each read through a RoomSQLiteQuery released after use.
 */
public class SignalDao_Impl implements SignalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SignalEntity> __insertionAdapterOfSignalEntity;

  private final EntityDeletionOrUpdateAdapter<SignalEntity> __deletionAdapterOfSignalEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSignalsOlderThan;

  public SignalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignalEntity = new EntityInsertionAdapter<SignalEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `signal`(`id`,`mac`,`name`,`tech`,`rssi`,`loc_at`,`lat`,`lng`,`start_run_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignalEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getMac());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getTech());
        stmt.bindLong(5, value.getRssi());
        stmt.bindLong(6, value.getLoc_at());
        stmt.bindDouble(7, value.getLat());
        stmt.bindDouble(8, value.getLng());
        stmt.bindLong(9, value.getStart_run_time());
      }
    };
    this.__deletionAdapterOfSignalEntity = new EntityDeletionOrUpdateAdapter<SignalEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `signal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignalEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSignalsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM signal WHERE start_run_time < ?";
      }
    };
  }

  @Override
  public void insert(SignalEntity SignalEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignalEntity.insert(SignalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<SignalEntity> batches) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignalEntity.insert(batches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SignalEntity SignalEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSignalEntity.handle(SignalEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<SignalEntity> batches) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSignalEntity.handleMultiple(batches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSignalsOlderThan(long start_run_time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSignalsOlderThan.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, start_run_time);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSignalsOlderThan.release(_stmt);
    }
  }

  @Override
  public List<SignalEntity> loadSignals(int limit) {
    return loadSignals("SELECT * FROM signal ORDER BY loc_at DESC LIMIT ?", limit);
  }

  @Override
  public List<SignalEntity> loadSignalsAtTime(long loc_at, long limit) {
    return loadSignals("SELECT * FROM signal WHERE loc_at = ? ORDER BY loc_at DESC LIMIT ?", loc_at, limit);
  }

  @Override
  public List<SignalEntity> loadSignalsAtRunTime(long start_run_time) {
    return loadSignals("SELECT * FROM signal WHERE start_run_time = ? ORDER BY start_run_time DESC", start_run_time);
  }

  @Override
  public List<SignalEntity> loadSignalsAtStartRunTime(long startRunTime, long limit) {
    return loadSignals("SELECT * FROM signal WHERE start_run_time = ? ORDER BY start_run_time DESC LIMIT ?", startRunTime, limit);
  }

  @Override
  public LiveData<List<SignalEntity>> loadLiveSignals(long limit) {
    return liveSignals("SELECT * FROM signal LIMIT ?", limit);
  }

  @Override
  public LiveData<List<SignalEntity>> loadLiveSignalsWithDatesBetween(long startTime, long endTime, long limit) {
    return liveSignals("SELECT * FROM signal WHERE loc_at >= ? AND loc_at <= ? LIMIT ?", startTime, endTime, limit);
  }

  @Override
  public List<SignalEntity> loadSignalsOlderThan(long start_run_time, long limit) {
    return loadSignals("SELECT * FROM signal WHERE start_run_time < ? LIMIT ?", start_run_time, limit);
  }

  @Override
  public int countSignalsOlderThan(long start_run_time) {
    return (int) loadLongs("SELECT COUNT(*) FROM signal WHERE start_run_time < ?", start_run_time).get(0).longValue();
  }

  @Override
  public int countSignals() {
    return (int) loadLongs("SELECT COUNT(*) FROM signal").get(0).longValue();
  }

  @Override
  public int countSignalsAtRunTime(long start_run_time) {
    return (int) loadLongs("SELECT COUNT(*) FROM signal WHERE start_run_time = ?", start_run_time).get(0).longValue();
  }

  @Override
  public int countSignalsAtTime(long loc_at) {
    return (int) loadLongs("SELECT COUNT(*) FROM signal WHERE loc_at = ?", loc_at).get(0).longValue();
  }

  @Override
  public int countDistinctLocAt() {
    return (int) loadLongs("SELECT COUNT(DISTINCT(loc_at)) FROM signal").get(0).longValue();
  }

  @Override
  public int countDistinctStartRunTimes() {
    return (int) loadLongs("SELECT COUNT(DISTINCT(start_run_time)) FROM signal ORDER BY start_run_time DESC").get(0).longValue();
  }

  @Override
  public List<Long> loadDistinctLocAt(long limit) {
    return loadLongs("SELECT DISTINCT(loc_at) FROM signal ORDER BY loc_at DESC LIMIT ?", limit);
  }

  @Override
  public List<Long> loadDistinctStartRunTimes(long limit) {
    return loadLongs("SELECT DISTINCT(start_run_time) FROM signal ORDER BY start_run_time DESC LIMIT ?", limit);
  }

  private RoomSQLiteQuery acquire(String sql, long... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    return _statement;
  }

  private List<Long> loadLongs(String sql, long... args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<SignalEntity> loadSignals(String sql, long... args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    try {
      return readSignals(_statement);
    } finally {
      _statement.release();
    }
  }

  private List<SignalEntity> readSignals(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<SignalEntity> _result = new ArrayList<SignalEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SignalEntity(
            _cursor.getInt(_cursor.getColumnIndexOrThrow("id")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("mac")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("tech")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("rssi")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("loc_at")),
            _cursor.getDouble(_cursor.getColumnIndexOrThrow("lat")),
            _cursor.getDouble(_cursor.getColumnIndexOrThrow("lng")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("start_run_time"))));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private LiveData<List<SignalEntity>> liveSignals(String sql, long... args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    return new ComputableLiveData<List<SignalEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SignalEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("signal") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        return readSignals(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
