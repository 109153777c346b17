/*
 * Stores and reads rows of the `tech_signal` table as XTechSignalEntity objects through the Room
 * library, running every call against the RoomDatabase given to the constructor. Writes use three
 * statement holders built once in the constructor: an insert-or-replace adapter that maps every
 * entity field to one of 18 placeholders, a delete-by-id adapter and a shared delete-by-time
 * statement. Each write method wraps its work in a transaction. Read methods bind their arguments
 * into a pooled RoomSQLiteQuery, walk the cursor and rebuild entities field by field, turning the
 * profile list and the charging flag back from their stored forms. Two methods return LiveData
 * that reruns its query whenever the database's invalidation tracker reports the table changed.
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

import io.vallelin.persistence.db.converters.IntTypeConverters;
import io.vallelin.persistence.db.entity.XTechSignalEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Its only state is the database handle and three statement holders, all final and set in the
 * constructor, so methods share nothing else between calls.
 */
public class XTechSignalDao_Impl implements XTechSignalDao {
  /**
   * Database that every statement and query runs against; it also supplies the transactions used
   * by the write methods and the invalidation tracker that the LiveData queries listen to.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter whose bind step must fill the placeholders in exactly the order of
   * the column list in its SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfXTechSignalEntity;

  /**
   * Delete adapter keyed on id alone; every other field of the entity passed in is ignored when
   * matching the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfXTechSignalEntity;

  /**
   * Reusable DELETE by cutoff time; a caller must acquire a statement from it and release that
   * statement after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTechSignalsOlderThan;

  public XTechSignalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each holder keeps only its SQL text at this point; the statement is compiled from that text
    // when first acquired and reused afterwards, so nothing touches the database during
    // construction.
    this.__insertionAdapterOfXTechSignalEntity = new EntityInsertionAdapter<XTechSignalEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL into `id` when the entity's id is 0, so a zero id is never
        // stored as the literal 0; any other id goes in as given, and OR REPLACE then overwrites
        // an existing row that clashes with it on a unique key. The 18 columns listed here line up
        // with bind positions 1 to 18 below.
        return "INSERT OR REPLACE INTO `tech_signal`(`id`,`mac`,`name`,`time`,`tech`,`rssi`,`loc_at`,`scan_record`,`state`,`major_device_class`,`device_class`,`connected_profiles`,`isCharging`,`activity`,`activityConfidence`,`transitionActivity`,`transitionType`,`beaconType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XTechSignalEntity value) {
        // Position 1 receives the id unchanged; turning 0 into NULL happens in the SQL, not here.
        stmt.bindLong(1, value.getId());
        // Android's bindString throws on a null value, so each nullable text field is checked and
        // bound with bindNull instead, storing SQL NULL.
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Primitive fields such as time, rssi and loc_at cannot be null, so they bind directly as
        // long without a check.
        stmt.bindLong(4, value.getTime());
        if (value.getTech() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTech());
        }
        stmt.bindLong(6, value.getRssi());
        stmt.bindLong(7, value.getLoc_at());
        if (value.getScanRecord() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScanRecord());
        }
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getMajorDeviceClass());
        stmt.bindLong(11, value.getDeviceClass());
        // The profile list is stored as one text value produced by IntTypeConverters; a null
        // result from the converter is written as SQL NULL, and every read path turns the text
        // back with stringToList.
        final String _tmp;
        _tmp = IntTypeConverters.listToString(value.getConnectedProfiles());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the charging flag is stored as 1 or 0; the read paths
        // treat any nonzero value as true.
        _tmp_1 = value.isCharging() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getActivity());
        stmt.bindLong(15, value.getActivityConfidence());
        stmt.bindLong(16, value.getTransitionActivity());
        stmt.bindLong(17, value.getTransitionType());
        // Position 18 is the last placeholder; adding a column means extending both the SQL column
        // list and this bind sequence in the same order, or values land in the wrong columns.
        if (value.getBeaconType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBeaconType());
        }
      }
    };
    // handle and handleMultiple run this DELETE once per entity, binding only that entity's id.
    this.__deletionAdapterOfXTechSignalEntity = new EntityDeletionOrUpdateAdapter<XTechSignalEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `tech_signal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XTechSignalEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared DELETE used only by deleteTechSignalsOlderThan, compiled on first acquire and reused
    // across calls.
    this.__preparedStmtOfDeleteTechSignalsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a row whose time equals the cutoff survives. With a cutoff of 1000, a
        // row at time 999 is deleted and one at 1000 is kept.
        String _query = "DELETE FROM tech_signal WHERE time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<XTechSignalEntity> xTechSignals) {
    // Every insert of the list runs inside one transaction; if any row throws, endTransaction is
    // reached without setTransactionSuccessful and the whole batch rolls back, so the table never
    // keeps part of the list. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfXTechSignalEntity.insert(xTechSignals);
      // Must stay the last step inside try, since anything that throws after the success flag is
      // set would still be committed.
      __db.setTransactionSuccessful();
    } finally {
      // Reached on both paths, committing when the success flag was set and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(XTechSignalEntity xTechSignal) {
    // A single insert gets the same begin, mark-successful and end sequence, so a failure while
    // binding or executing leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfXTechSignalEntity.insert(xTechSignal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(XTechSignalEntity xTechSignal) {
    __db.beginTransaction();
    try {
      // Deletes the row carrying this entity's id; a missing row is not an error and nothing is
      // reported back.
      __deletionAdapterOfXTechSignalEntity.handle(xTechSignal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<XTechSignalEntity> xTechSignals) {
    __db.beginTransaction();
    try {
      // Binds and runs the DELETE once per entity inside this one transaction; an empty list
      // commits without touching the table, and a failure part way rolls back the deletes already
      // done.
      __deletionAdapterOfXTechSignalEntity.handleMultiple(xTechSignals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTechSignalsOlderThan(long time) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTechSignalsOlderThan.acquire();
    __db.beginTransaction();
    try {
      // Bound afresh on every call because the statement object is reused between calls and may
      // still hold the previous cutoff.
      _stmt.bindLong(1, time);
      // The number of rows removed is returned by executeUpdateDelete but not passed on to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTechSignalsOlderThan.release(_stmt);
    }
  }

  @Override
  public int countXTechSignalsAtTime(long loc_at) {
    // Counts rows whose loc_at equals the argument exactly; a single read needs no transaction.
    final String _sql = "SELECT COUNT(*) FROM tech_signal WHERE loc_at = ?";
    // Takes a pooled query object sized for one argument; release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    final Cursor _cursor = __db.query(_statement);
    try {

      final int _result;
      // COUNT(*) always yields one row, so the 0 branch only covers a cursor that unexpectedly has
      // none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on normal return and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<XTechSignalEntity> loadXTechSignalsAtTime(long loc_at, int limit) {
    // Newest rows first by time, capped at limit; SQLite treats a negative LIMIT as no limit.
    // Example: rows at the given loc_at with times 10, 40, 20 and 30 and limit 2 come back as the
    // rows with time 40 then 30.
    final String _sql = "SELECT * FROM tech_signal WHERE loc_at = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so renaming a column without updating these names fails when the
      // query runs.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
      final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
      final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
      final int _cursorIndexOfCharging = _cursor.getColumnIndexOrThrow("isCharging");
      final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
      final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
      final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
      final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
      final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
      // Presized to the cursor's row count, which the LIMIT keeps at or below limit when limit is
      // not negative.
      final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
      // Each row becomes a new entity filled through its setters; no object is shared between list
      // items.
      while(_cursor.moveToNext()) {
        final XTechSignalEntity _item;
        _item = new XTechSignalEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        // getString returns null for a NULL column, so nullable text fields come back as null
        // rather than as empty strings.
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTech;
        _tmpTech = _cursor.getString(_cursorIndexOfTech);
        _item.setTech(_tmpTech);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final String _tmpScanRecord;
        _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
        _item.setScanRecord(_tmpScanRecord);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpMajorDeviceClass;
        _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
        _item.setMajorDeviceClass(_tmpMajorDeviceClass);
        final int _tmpDeviceClass;
        _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
        _item.setDeviceClass(_tmpDeviceClass);
        final List<Integer> _tmpConnectedProfiles;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
        // The stored text goes back through the same converter class that wrote it; what a NULL
        // column becomes is decided by stringToList.
        _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
        _item.setConnectedProfiles(_tmpConnectedProfiles);
        final boolean _tmpCharging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the insert
        // adapter.
        _tmpCharging = _tmp_1 != 0;
        _item.setCharging(_tmpCharging);
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        _item.setActivity(_tmpActivity);
        final int _tmpActivityConfidence;
        _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
        _item.setActivityConfidence(_tmpActivityConfidence);
        final int _tmpTransitionActivity;
        _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
        _item.setTransitionActivity(_tmpTransitionActivity);
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.setTransitionType(_tmpTransitionType);
        final String _tmpBeaconType;
        _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
        _item.setBeaconType(_tmpBeaconType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the count queries: cursor first, then the pooled query object.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countXTechSignals() {
    // Counts every row with no filter, so the query is acquired with zero bind slots and nothing
    // is bound.
    final String _sql = "SELECT COUNT(*) FROM tech_signal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {

      final int _result;
      // A COUNT over an empty table still returns one row holding 0, so both branches give 0
      // there.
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
  public List<XTechSignalEntity> loadXTechSignals(long limit) {
    // Same ordering and row mapping as loadXTechSignalsAtTime but across all loc_at values; limit
    // is a long here and is bound the same way.
    final String _sql = "SELECT * FROM tech_signal ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Name lookups must match the column names used by the insert adapter; the two lists are
      // kept in step by hand.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
      final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
      final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
      final int _cursorIndexOfCharging = _cursor.getColumnIndexOrThrow("isCharging");
      final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
      final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
      final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
      final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
      final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
      final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final XTechSignalEntity _item;
        _item = new XTechSignalEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTech;
        _tmpTech = _cursor.getString(_cursorIndexOfTech);
        _item.setTech(_tmpTech);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final String _tmpScanRecord;
        _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
        _item.setScanRecord(_tmpScanRecord);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpMajorDeviceClass;
        _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
        _item.setMajorDeviceClass(_tmpMajorDeviceClass);
        final int _tmpDeviceClass;
        _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
        _item.setDeviceClass(_tmpDeviceClass);
        final List<Integer> _tmpConnectedProfiles;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
        // Profile text is rebuilt into a list with the same converter used on insert.
        _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
        _item.setConnectedProfiles(_tmpConnectedProfiles);
        final boolean _tmpCharging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging);
        // Stored 1 reads back as true, 0 as false.
        _tmpCharging = _tmp_1 != 0;
        _item.setCharging(_tmpCharging);
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        _item.setActivity(_tmpActivity);
        final int _tmpActivityConfidence;
        _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
        _item.setActivityConfidence(_tmpActivityConfidence);
        final int _tmpTransitionActivity;
        _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
        _item.setTransitionActivity(_tmpTransitionActivity);
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.setTransitionType(_tmpTransitionType);
        final String _tmpBeaconType;
        _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
        _item.setBeaconType(_tmpBeaconType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases both resources even if a setter or converter throws while the list is being
      // built.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<XTechSignalEntity>> loadLiveTechSignals(long limit) {
    // No WHERE or ORDER BY, so when the table holds more than limit rows, which ones are returned
    // is left to SQLite.
    final String _sql = "SELECT * FROM tech_signal LIMIT ?";
    // The query object is acquired once here and reused by every recompute; it goes back to the
    // pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active
    // and again after each invalidate call, then posts the new list to observers.
    return new androidx.lifecycle.ComputableLiveData<List<XTechSignalEntity>>() {
      // Held in a field because the tracker keeps observers only weakly; this reference keeps the
      // observer alive as long as the ComputableLiveData itself.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<XTechSignalEntity> compute() {
        // Registers the observer on the first compute only, so later recomputes don't add
        // duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tech_signal") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any reported change to tech_signal marks the data stale and schedules a new
              // compute; the tables set is not inspected.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reruns the same bound query each time, so limit stays fixed for the life of this
        // LiveData; a different limit needs a new call to this method.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
          final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
          final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
          final int _cursorIndexOfCharging = _cursor.getColumnIndexOrThrow("isCharging");
          final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
          final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
          final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
          final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
          final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
          // A fresh list is built on every compute, so observers receive a new object after each
          // change rather than an updated old one.
          final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final XTechSignalEntity _item;
            _item = new XTechSignalEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpTech;
            _tmpTech = _cursor.getString(_cursorIndexOfTech);
            _item.setTech(_tmpTech);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final String _tmpScanRecord;
            _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
            _item.setScanRecord(_tmpScanRecord);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final int _tmpMajorDeviceClass;
            _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
            _item.setMajorDeviceClass(_tmpMajorDeviceClass);
            final int _tmpDeviceClass;
            _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
            _item.setDeviceClass(_tmpDeviceClass);
            final List<Integer> _tmpConnectedProfiles;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
            _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
            _item.setConnectedProfiles(_tmpConnectedProfiles);
            final boolean _tmpCharging;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCharging);
            _tmpCharging = _tmp_1 != 0;
            _item.setCharging(_tmpCharging);
            final int _tmpActivity;
            _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
            _item.setActivity(_tmpActivity);
            final int _tmpActivityConfidence;
            _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
            _item.setActivityConfidence(_tmpActivityConfidence);
            final int _tmpTransitionActivity;
            _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
            _item.setTransitionActivity(_tmpTransitionActivity);
            final int _tmpTransitionType;
            _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
            _item.setTransitionType(_tmpTransitionType);
            final String _tmpBeaconType;
            _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
            _item.setBeaconType(_tmpBeaconType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per compute; the query object has to survive for later
          // recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the garbage collector finalizes this object, returning the pooled query that
        // every compute reused.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<XTechSignalEntity>> loadLiveTechSignalsWithDatesBetween(long fromDate,
      long toDate, long limit) {
    // Both bounds are inclusive: fromDate 100 and toDate 200 match loc_at 100, 150 and 200. If
    // fromDate exceeds toDate nothing matches and observers get an empty list. No ORDER BY, so the
    // rows kept under the limit are chosen by SQLite.
    final String _sql = "SELECT * FROM tech_signal WHERE loc_at >= ? AND loc_at <= ? LIMIT ?";
    // Three bind slots, filled in the order the placeholders appear: lower bound, upper bound,
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // Same observe-and-recompute pattern as loadLiveTechSignals, with the date range and limit
    // fixed at this call.
    return new androidx.lifecycle.ComputableLiveData<List<XTechSignalEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<XTechSignalEntity> compute() {
        if (_observer == null) {
          // Watches only tech_signal, so changes to other tables never trigger a recompute here.
          _observer = new InvalidationTracker.Observer("tech_signal") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reads under the range bound above; rows whose loc_at moves into or out of the range show
        // up on the next recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
          final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
          final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
          final int _cursorIndexOfCharging = _cursor.getColumnIndexOrThrow("isCharging");
          final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
          final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
          final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
          final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
          final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
          final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final XTechSignalEntity _item;
            _item = new XTechSignalEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpTech;
            _tmpTech = _cursor.getString(_cursorIndexOfTech);
            _item.setTech(_tmpTech);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final String _tmpScanRecord;
            _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
            _item.setScanRecord(_tmpScanRecord);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final int _tmpMajorDeviceClass;
            _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
            _item.setMajorDeviceClass(_tmpMajorDeviceClass);
            final int _tmpDeviceClass;
            _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
            _item.setDeviceClass(_tmpDeviceClass);
            final List<Integer> _tmpConnectedProfiles;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
            _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
            _item.setConnectedProfiles(_tmpConnectedProfiles);
            final boolean _tmpCharging;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCharging);
            _tmpCharging = _tmp_1 != 0;
            _item.setCharging(_tmpCharging);
            final int _tmpActivity;
            _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
            _item.setActivity(_tmpActivity);
            final int _tmpActivityConfidence;
            _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
            _item.setActivityConfidence(_tmpActivityConfidence);
            final int _tmpTransitionActivity;
            _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
            _item.setTransitionActivity(_tmpTransitionActivity);
            final int _tmpTransitionType;
            _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
            _item.setTransitionType(_tmpTransitionType);
            final String _tmpBeaconType;
            _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
            _item.setBeaconType(_tmpBeaconType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each compute while the query object is kept for the next
          // one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query object once this LiveData source is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int countXTechSignalsOlderThan(long time) {
    // Same strict cutoff as deleteTechSignalsOlderThan, so, with no writes in between, it counts
    // exactly the rows a delete with the same time would remove.
    final String _sql = "SELECT COUNT(*) FROM tech_signal WHERE time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {

      final int _result;
      // One row always comes back from COUNT(*); the else branch returns 0 for an empty cursor.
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
  public List<XTechSignalEntity> loadXTechSignalsOlderThan(long time, long limit) {
    // Rows strictly older than time, capped at limit. With time 100 and rows at 50, 99 and 100,
    // only the rows at 50 and 99 qualify. Without ORDER BY, which qualifying rows fill the limit
    // is left to SQLite.
    final String _sql = "SELECT * FROM tech_signal WHERE time < ? LIMIT ?";
    // Two bind slots: the cutoff at position 1, the limit at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
      final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
      final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
      final int _cursorIndexOfCharging = _cursor.getColumnIndexOrThrow("isCharging");
      final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
      final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
      final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
      final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
      final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
      // Capacity comes from the cursor's row count, which is at most limit when limit is not
      // negative.
      final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final XTechSignalEntity _item;
        _item = new XTechSignalEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTech;
        _tmpTech = _cursor.getString(_cursorIndexOfTech);
        _item.setTech(_tmpTech);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final String _tmpScanRecord;
        _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
        _item.setScanRecord(_tmpScanRecord);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpMajorDeviceClass;
        _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
        _item.setMajorDeviceClass(_tmpMajorDeviceClass);
        final int _tmpDeviceClass;
        _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
        _item.setDeviceClass(_tmpDeviceClass);
        final List<Integer> _tmpConnectedProfiles;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
        // Converts the stored profile text back to a list the same way as the other read methods.
        _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
        _item.setConnectedProfiles(_tmpConnectedProfiles);
        final boolean _tmpCharging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging);
        // Nonzero stored values become true.
        _tmpCharging = _tmp_1 != 0;
        _item.setCharging(_tmpCharging);
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        _item.setActivity(_tmpActivity);
        final int _tmpActivityConfidence;
        _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
        _item.setActivityConfidence(_tmpActivityConfidence);
        final int _tmpTransitionActivity;
        _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
        _item.setTransitionActivity(_tmpTransitionActivity);
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.setTransitionType(_tmpTransitionType);
        final String _tmpBeaconType;
        _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
        _item.setBeaconType(_tmpBeaconType);
        // Each item is appended in cursor order, which here is the unspecified order SQLite
        // returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are released whether the mapping loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
