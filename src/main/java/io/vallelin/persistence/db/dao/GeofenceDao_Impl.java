/*
 * Stores and reads geofence records in the SQLite table `geofence` through Room, implementing
 * every GeofenceDao operation against the single RoomDatabase held in __db. The constructor builds
 * an insert-or-replace adapter, a delete-by-requestId adapter, an update-by-requestId adapter and
 * one reusable full-table delete statement. Each write wraps its adapter call in a transaction
 * that commits only if setTransactionSuccessful is reached before endTransaction, so an exception
 * rolls the whole call back. Each read binds its arguments into a pooled RoomSQLiteQuery, maps
 * cursor rows field by field into GeoFenceEntity objects, and closes the cursor and releases the
 * query in a finally block.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.vallelin.persistence.db.converters.IntTypeConverters;
import io.vallelin.persistence.db.entity.GeoFenceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Needed because the adapter fields below are declared with raw types but built with
 * GeoFenceEntity type arguments.
 */
@SuppressWarnings("unchecked")
public class GeofenceDao_Impl implements GeofenceDao {
  /**
   * Shared by all adapters and statements; every transaction and query in this class runs on it.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed, but always holds the GeoFenceEntity adapter built in the constructor, which binds
   * all eight columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGeoFenceEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGeoFenceEntity;

  /**
   * Binds nine parameters: eight SET values plus the requestId used in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGeoFenceEntity;

  /**
   * One compiled statement reused across calls; each acquire must be paired with a release, as
   * deleteAllRowsInTable does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsInTable;

  public GeofenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoFenceEntity = new EntityInsertionAdapter<GeoFenceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a constraint conflict replace the existing row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `geofence`(`requestId`,`transitions`,`lat`,`lng`,`radius`,`notificationResponsiveness`,`expirationDuration`,`loiteringDelay`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoFenceEntity value) {
        // Placeholder positions are 1-based and follow the column order in the query; a null
        // requestId is bound as SQL NULL instead of being passed to bindString.
        if (value.getRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestId());
        }
        final String _tmp;
        // The list of transitions is kept as one text column; the load methods turn it back into a
        // list with stringToList.
        _tmp = IntTypeConverters.listToString(value.getTransitions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Radius is bound as a double here but read back with getFloat, so it round-trips at float
        // precision.
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        stmt.bindDouble(5, value.getRadius());
        // All three integer fields are bound as longs; on read, notificationResponsiveness and
        // loiteringDelay come back through getInt and expirationDuration through getLong.
        stmt.bindLong(6, value.getNotificationResponsiveness());
        stmt.bindLong(7, value.getExpirationDuration());
        stmt.bindLong(8, value.getLoiteringDelay());
      }
    };
    this.__deletionAdapterOfGeoFenceEntity = new EntityDeletionOrUpdateAdapter<GeoFenceEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by requestId alone, so the other fields of the passed entity do not
        // affect which row is deleted.
        return "DELETE FROM `geofence` WHERE `requestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoFenceEntity value) {
        // If requestId is null the WHERE clause compares against NULL, which is never true in SQL,
        // so nothing is deleted.
        if (value.getRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestId());
        }
      }
    };
    this.__updateAdapterOfGeoFenceEntity = new EntityDeletionOrUpdateAdapter<GeoFenceEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is located by the entity's own requestId, and OR REPLACE resolves any constraint
        // conflict the new values cause by replacing the conflicting row.
        return "UPDATE OR REPLACE `geofence` SET `requestId` = ?,`transitions` = ?,`lat` = ?,`lng` = ?,`radius` = ?,`notificationResponsiveness` = ?,`expirationDuration` = ?,`loiteringDelay` = ? WHERE `requestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoFenceEntity value) {
        if (value.getRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestId());
        }
        final String _tmp;
        _tmp = IntTypeConverters.listToString(value.getTransitions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        stmt.bindDouble(5, value.getRadius());
        stmt.bindLong(6, value.getNotificationResponsiveness());
        stmt.bindLong(7, value.getExpirationDuration());
        stmt.bindLong(8, value.getLoiteringDelay());
        // The same requestId is bound at position 1 and at 9, so this update cannot change a row's
        // key; a null key matches no row and updates nothing.
        if (value.getRequestId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRowsInTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every geofence row is removed.
        final String _query = "DELETE FROM geofence";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GeoFenceEntity geofence) {
    // Commit happens only if setTransactionSuccessful runs; an exception from insert skips it, and
    // endTransaction in finally then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoFenceEntity.insert(geofence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<GeoFenceEntity> geofences) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure partway through also undoes
      // the rows already written in this call.
      __insertionAdapterOfGeoFenceEntity.insert(geofences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GeoFenceEntity geofence) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here; an entity with no
      // matching row is not an error.
      __deletionAdapterOfGeoFenceEntity.handle(geofence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<GeoFenceEntity> geofences) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by its requestId within this single transaction.
      __deletionAdapterOfGeoFenceEntity.handleMultiple(geofences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GeoFenceEntity geofence) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGeoFenceEntity.handle(geofence);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<GeoFenceEntity> geofences) {
    __db.beginTransaction();
    try {
      // Each entity is matched on its own requestId; all updates commit together or not at all.
      __updateAdapterOfGeoFenceEntity.handleMultiple(geofences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTransitions(final String requestId, final List<Integer> transitions) {
    __db.beginTransaction();
    try {
      // Runs the body defined on GeofenceDao, passing this instance, so any calls that body makes
      // back on this DAO happen inside this transaction.
      GeofenceDao.DefaultImpls.updateTransitions(GeofenceDao_Impl.this, requestId, transitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsInTable() {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsInTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRowsInTable.release(_stmt);
    }
  }

  @Override
  public GeoFenceEntity loadGeofenceForRequestId(final String requestId) {
    final String _sql = "SELECT * FROM geofence WHERE requestId = ?";
    // Takes a pooled query sized for one argument; it goes back to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null requestId is bound as NULL; since `requestId = NULL` is never true, this method then
    // returns null.
    if (requestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before iterating; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      final GeoFenceEntity _result;
      // Only the first matching row is read; if the cursor is empty the result is null rather than
      // an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new GeoFenceEntity();
        _result.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
        _result.setTransitions(IntTypeConverters.stringToList(_cursor.getString(_cursorIndexOfTransitions)));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.setRadius(_cursor.getFloat(_cursorIndexOfRadius));
        _result.setNotificationResponsiveness(_cursor.getInt(_cursorIndexOfNotificationResponsiveness));
        _result.setExpirationDuration(_cursor.getLong(_cursorIndexOfExpirationDuration));
        _result.setLoiteringDelay(_cursor.getInt(_cursorIndexOfLoiteringDelay));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GeoFenceEntity> loadGeofencesAtLocation(final double lat, final double lng) {
    // Coordinates are compared with exact equality, so only rows whose stored lat and lng equal
    // the arguments are returned; 45.5 does not match 45.50000001.
    final String _sql = "SELECT * FROM geofence WHERE lat = ? AND lng = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, lat);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, lng);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      // The list is presized to the cursor's row count; it is empty, not null, when nothing
      // matches.
      final List<GeoFenceEntity> _result = new ArrayList<GeoFenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeoFenceEntity _item;
        _item = new GeoFenceEntity();
        _item.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
        _item.setTransitions(IntTypeConverters.stringToList(_cursor.getString(_cursorIndexOfTransitions)));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setRadius(_cursor.getFloat(_cursorIndexOfRadius));
        _item.setNotificationResponsiveness(_cursor.getInt(_cursorIndexOfNotificationResponsiveness));
        _item.setExpirationDuration(_cursor.getLong(_cursorIndexOfExpirationDuration));
        _item.setLoiteringDelay(_cursor.getInt(_cursorIndexOfLoiteringDelay));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GeoFenceEntity> loadGeofences(final int limit) {
    final String _sql = "SELECT * FROM geofence LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long; SQLite returns no rows for LIMIT 0 and applies no limit when
    // the value is negative, so -1 behaves like loadAllGeofences.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      final List<GeoFenceEntity> _result = new ArrayList<GeoFenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeoFenceEntity _item;
        _item = new GeoFenceEntity();
        _item.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
        _item.setTransitions(IntTypeConverters.stringToList(_cursor.getString(_cursorIndexOfTransitions)));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setRadius(_cursor.getFloat(_cursorIndexOfRadius));
        _item.setNotificationResponsiveness(_cursor.getInt(_cursorIndexOfNotificationResponsiveness));
        _item.setExpirationDuration(_cursor.getLong(_cursorIndexOfExpirationDuration));
        _item.setLoiteringDelay(_cursor.getInt(_cursorIndexOfLoiteringDelay));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GeoFenceEntity> loadAllGeofences() {
    final String _sql = "SELECT * FROM geofence";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      // Rows come back in whatever order SQLite scans them, since the query has no ORDER BY.
      final List<GeoFenceEntity> _result = new ArrayList<GeoFenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeoFenceEntity _item;
        _item = new GeoFenceEntity();
        _item.setRequestId(_cursor.getString(_cursorIndexOfRequestId));
        _item.setTransitions(IntTypeConverters.stringToList(_cursor.getString(_cursorIndexOfTransitions)));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setRadius(_cursor.getFloat(_cursorIndexOfRadius));
        _item.setNotificationResponsiveness(_cursor.getInt(_cursorIndexOfNotificationResponsiveness));
        _item.setExpirationDuration(_cursor.getLong(_cursorIndexOfExpirationDuration));
        _item.setLoiteringDelay(_cursor.getInt(_cursorIndexOfLoiteringDelay));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAllGeofences() {
    final String _sql = "SELECT COUNT(*) FROM geofence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even on an empty table, so the 0 fallback is reached only
      // if the cursor has no rows.
      if (_cursor.moveToFirst()) {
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
}
