/*
 * Implements BcnKnownDao over a Room database for the bcn_known table, whose rows hold uuid, major
 * and minor strings, two boolean flags, an updatedAt long and device_lat and device_lng strings.
 * Writes go through an insertion adapter (INSERT OR REPLACE), a delete-by-id adapter and two
 * shared prepared DELETE statements, each wrapped in a transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind arguments in placeholder order, run it on the database, map cursor columns
 * by name into new BcnKnownEntity objects, and close the cursor and release the query in finally.
 * The only state kept between calls is the database handle and the adapters and statements built
 * once in the constructor.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.db.entity.BcnKnownEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls on them would raise
 * unchecked-conversion warnings; this silences them for the whole class.
 */
@SuppressWarnings("unchecked")
public class BcnKnownDao_Impl implements BcnKnownDao {
  /**
   * Every statement, query and transaction in this class runs through this one handle.
   */
  private final RoomDatabase __db;
  /**
   * Built once and reused by insert and insertAll; it binds an entity's fields into the nine
   * placeholders of the insert SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBcnKnownEntity;
  /**
   * Only the entity's id is read when deleting; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBcnKnownEntity;

  /**
   * A SharedSQLiteStatement hands out one compiled statement for reuse, so each acquire must be
   * paired with a release, which the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsFromTable;

  /**
   * Shared in the same way as the statement above, but it has one placeholder that is rebound on
   * every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBefore;

  public BcnKnownDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBcnKnownEntity = new EntityInsertionAdapter<BcnKnownEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an entity with id 0 does not claim
        // the key 0. With OR REPLACE, an existing row whose key or unique columns clash with the
        // new values is removed and the new row written in its place, rather than the insert
        // failing.
        return "INSERT OR REPLACE INTO `bcn_known`(`id`,`uuid`,`major`,`minor`,`isLocal`,`hasThree`,`updatedAt`,`device_lat`,`device_lng`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BcnKnownEntity value) {
        // Positions 1 to 9 must follow the column order of the insert SQL: id, uuid, major, minor,
        // isLocal, hasThree, updatedAt, device_lat, device_lng. Reordering either side silently
        // stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked so that SQL NULL is bound when the field is absent. The
        // same pattern repeats for major, minor, device_lat and device_lng.
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinor());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 and 0. The read paths turn any nonzero value back
        // into true.
        _tmp = value.isLocal()? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHasThree()? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // updatedAt is stored as an integer, so deleteAllBefore and the updatedAt filters compare
        // it numerically.
        stmt.bindLong(7, value.getUpdatedAt());
        // Coordinates are stored as text, so later equality and LIKE filters compare strings:
        // "1.50" and "1.5" are different values.
        if (value.getDevice_lat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDevice_lat());
        }
        if (value.getDevice_lng() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDevice_lng());
        }
      }
    };
    this.__deletionAdapterOfBcnKnownEntity = new EntityDeletionOrUpdateAdapter<BcnKnownEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bcn_known` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BcnKnownEntity value) {
        // Binds the primary key used by the DELETE ... WHERE id = ? query. An id with no matching
        // row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRowsFromTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so running it empties the whole table.
        final String _query = "DELETE FROM bcn_known";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with time = 100, a row at 99 is deleted and a row at 100 is kept.
        final String _query = "DELETE FROM bcn_known WHERE updatedAt < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BcnKnownEntity> bcnKnownEntities) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // a list is stored either fully or not at all.
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn inside the single transaction opened above.
      __insertionAdapterOfBcnKnownEntity.insert(bcnKnownEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(BcnKnownEntity entity) {
    __db.beginTransaction();
    try {
      // The single-entity insert uses the same replace and id-0 rules as the list insert.
      __insertionAdapterOfBcnKnownEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<BcnKnownEntity> list) {
    __db.beginTransaction();
    try {
      // Deletes each element by its id. Elements with ids not in the table are no-ops, and the
      // transaction makes the batch all-or-nothing if a delete throws.
      __deletionAdapterOfBcnKnownEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BcnKnownEntity entity) {
    __db.beginTransaction();
    try {
      // Deletes one row by id. Passing an entity that was never stored removes nothing.
      __deletionAdapterOfBcnKnownEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsFromTable() {
    // The statement is acquired before the transaction starts and released after endTransaction in
    // finally, so it goes back to the shared slot even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsFromTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded, so callers cannot
      // tell how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRowsFromTable.release(_stmt);
    }
  }

  @Override
  public void deleteAllBefore(long time) {
    // Follows the same acquire, transaction and release order as deleteAllRowsFromTable.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBefore.acquire();
    __db.beginTransaction();
    try {
      // The shared statement may still hold the previous call's binding, so the cutoff is bound
      // again on every call before executing.
      _stmt.bindLong(1, time);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBefore.release(_stmt);
    }
  }

  @Override
  public int countBcnKnown() {
    final String _sql = "SELECT COUNT(*) FROM bcn_known";
    // The second argument is the number of bind arguments, zero here. The pooled query object is
    // released in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row. The 0 fallback applies only if the cursor
      // unexpectedly has none.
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
  public int countBcnKnownMatching(String uuid, String major, String minor) {
    // SQL `=` never matches NULL, so passing null for uuid, major or minor gives a count of 0,
    // even for rows stored with NULL in that column.
    final String _sql = "SELECT COUNT(*) FROM bcn_known WHERE uuid = ? AND major = ? AND minor = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (major == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, major);
    }
    if (minor == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, minor);
    }
    // The cursor is read and closed before returning, so no cursor escapes this method.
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
  public List<BcnKnownEntity> loadBcnKnown(long limit) {
    // There is no ORDER BY, so which rows fill the limit is not fixed. In SQLite a negative limit
    // means no upper bound.
    final String _sql = "SELECT * FROM bcn_known LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order of SELECT *. A missing column throws here, before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      // The initial capacity is the cursor's row count, so the list does not need to grow while
      // filling.
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        // The id is read with getInt, matching the int that setId takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        // getString returns null for a NULL column, so null strings written by insert come back as
        // null.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        // Any nonzero stored value counts as true, which mirrors the 1/0 encoding used when
        // binding.
        _tmpLocal = _tmp != 0;
        _item.setLocal(_tmpLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdateAt;
        // updatedAt is read as a long, so values beyond int range come back intact.
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdatedAt(_tmpUpdateAt);
        final String _tmpDeviceLat;
        _tmpDeviceLat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDeviceLat);
        final String _tmpDeviceLng;
        _tmpDeviceLng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDeviceLng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BcnKnownEntity> loadBcnKnownMatching(String uuid, String major, String minor,
      long limit) {
    // Has the same NULL-never-matches rule as countBcnKnownMatching, plus a row limit with no
    // ORDER BY.
    final String _sql = "SELECT * FROM bcn_known WHERE uuid = ? AND major = ? AND minor = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (major == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, major);
    }
    if (minor == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, minor);
    }
    // The limit takes placeholder 4 and must be bound after the three key strings to keep
    // positions aligned.
    _statement.bindLong(4, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      // The row mapping below is identical to loadBcnKnown's, so a schema change must be repeated
      // in every loader.
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp != 0;
        _item.setLocal(_tmpLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdatedAt(_tmpUpdateAt);
        final String _tmpDeviceLat;
        _tmpDeviceLat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDeviceLat);
        final String _tmpDeviceLng;
        _tmpDeviceLng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDeviceLng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBcnKnownLike(final String device_lat, final String device_lng,
      final long updatedAt) {
    // With LIKE, any % or _ in the caller's string act as wildcards, so "12.3%" matches every
    // latitude starting with "12.3". Without wildcards it is an equality that ignores ASCII case.
    // The updatedAt test is strictly greater-than, so a row exactly at the bound is not counted.
    final String _sql = "SELECT COUNT(*) FROM bcn_known WHERE device_lat LIKE ? AND device_lng LIKE ? AND updatedAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (device_lat == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, device_lat);
    }
    if (device_lng == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, device_lng);
    }
    // Placeholder 3 is the updatedAt lower bound, bound after the two pattern strings.
    _statement.bindLong(3, updatedAt);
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
  public List<BcnKnownEntity> loadBcnKnownLike(String device_lat, String device_lng, long minUpdatedAt,
      long limit) {
    // Same filter as countBcnKnownLike, with minUpdatedAt as the exclusive lower bound on updatedAt,
    // plus a row limit. With no ORDER BY, which rows survive the limit is not fixed.
    final String _sql = "SELECT * FROM bcn_known WHERE device_lat LIKE ? AND device_lng LIKE ? AND updatedAt > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // A null pattern binds NULL, and LIKE NULL matches no row, so the result is empty.
    if (device_lat == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, device_lat);
    }
    if (device_lng == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, device_lng);
    }
    // The exclusive lower bound goes to placeholder 3 and the limit to placeholder 4, the same
    // order as in the SQL.
    _statement.bindLong(3, minUpdatedAt);
    _statement.bindLong(4, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      // Each row is mapped the same way as in loadBcnKnown, including the nonzero-as-true flags.
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp != 0;
        _item.setLocal(_tmpLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdatedAt(_tmpUpdateAt);
        final String _tmpDeviceLat;
        _tmpDeviceLat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDeviceLat);
        final String _tmpDeviceLng;
        _tmpDeviceLng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDeviceLng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BcnKnownEntity loadMatchingKnownBcnHasThree(String uuid, String major, String minor) {
    // The bare "AND hasThree" keeps rows whose hasThree column is nonzero. Only the first matching
    // row is read, and with no ORDER BY it is not fixed which one that is when several match.
    final String _sql = "SELECT * FROM bcn_known WHERE uuid = ? AND major = ? AND minor = ? AND hasThree";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (major == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, major);
    }
    if (minor == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, minor);
    }
    // Null key arguments bind NULL, which matches nothing, so the method then returns null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      final BcnKnownEntity _result;
      // Only the first row is mapped, and any further rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        _result = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _result.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _result.setMinor(_tmpMinor);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp != 0;
        _result.setLocal(_tmpLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _result.setHasThree(_tmpHasThree);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _result.setUpdatedAt(_tmpUpdateAt);
        final String _tmpDeviceLat;
        _tmpDeviceLat = _cursor.getString(_cursorIndexOfDeviceLat);
        _result.setDevice_lat(_tmpDeviceLat);
        final String _tmpDeviceLng;
        _tmpDeviceLng = _cursor.getString(_cursorIndexOfDeviceLng);
        _result.setDevice_lng(_tmpDeviceLng);
      } else {
        // null signals that no stored row has these three values with the flag set, so callers
        // must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BcnKnownEntity> loadBcnKnownMatchingUpdatedAt(long updatedAt, long limit) {
    // Exact equality: only rows whose updatedAt column equals the argument are returned, not
    // rows at or after it.
    final String _sql = "SELECT * FROM bcn_known WHERE updatedAt = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is the exact timestamp and placeholder 2 the limit. For example, updatedAt 500
    // with limit 10 returns at most ten rows stamped exactly 500.
    _statement.bindLong(1, updatedAt);
    _statement.bindLong(2, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      // The mapping matches the other list loaders, and the cursor is closed in finally even if
      // mapping throws.
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp != 0;
        _item.setLocal(_tmpLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdatedAt(_tmpUpdateAt);
        final String _tmpDeviceLat;
        _tmpDeviceLat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDeviceLat);
        final String _tmpDeviceLng;
        _tmpDeviceLng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDeviceLng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BcnKnownEntity> loadBcnKnownMatchingLatLng(String deviceLat, String deviceLng,
      long limit) {
    // This is plain string equality, not LIKE, so wildcards are not expanded and "1.50" does not
    // match a stored "1.5". A null argument matches no row.
    final String _sql = "SELECT * FROM bcn_known WHERE device_lat = ? AND device_lng = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (deviceLat == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceLat);
    }
    if (deviceLng == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, deviceLng);
    }
    // The limit is the third placeholder and has no ORDER BY, so which matching rows come back is
    // not fixed.
    _statement.bindLong(3, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdateAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      // Rows are mapped into new entities the same way as in loadBcnKnown.
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp != 0;
        _item.setLocal(_tmpLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdatedAt(_tmpUpdateAt);
        final String _tmpDeviceLat;
        _tmpDeviceLat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDeviceLat);
        final String _tmpDeviceLng;
        _tmpDeviceLng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDeviceLng);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
