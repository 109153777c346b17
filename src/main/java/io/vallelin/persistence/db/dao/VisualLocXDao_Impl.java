/*
 * Stores and reads rows of the visual_locx table through Room, mapping each row to a
 * VisualLocXEntity with 22 columns and back again. Writes go through two adapters built once in
 * the constructor: an INSERT OR REPLACE that binds every column, and a DELETE keyed only on id.
 * Each insert or delete call runs inside its own transaction on the shared RoomDatabase. Reads
 * take a pooled RoomSQLiteQuery, bind their parameters in order, walk a Cursor copying every
 * column into a new entity, then close the cursor and release the statement. The LiveData variants
 * instead keep their bound statement for as long as the LiveData exists and rerun the same query
 * whenever the invalidation tracker reports a change to visual_locx.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import android.database.Cursor;
import androidx.room.util.StringUtil;

import io.vallelin.persistence.db.entity.VisualLocXEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The only fields are final and set in the constructor, so an instance carries no per-call state;
 * each plain query method acquires, uses and releases its own statement within the call.
 */
public class VisualLocXDao_Impl implements VisualLocXDao {
  /**
   * Database that every query runs on and every transaction is opened on; both adapters are built
   * against this same instance, so their writes take part in the transactions begun here.
   */
  private final RoomDatabase __db;

  /**
   * Holds the prepared insert used by insert and insertAll; its bind step fills all 22
   * placeholders from one entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVisualLocXEntity;

  /**
   * Holds the prepared delete used by delete and deleteAll; only the id of the entity passed in
   * affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVisualLocXEntity;

  /**
   * Both adapters are created here, so the SQL text and the binding order for writes are fixed
   * once for the life of this DAO.
   */
  public VisualLocXDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisualLocXEntity = new EntityInsertionAdapter<VisualLocXEntity>(__db) {
      // Column order in this list defines the placeholder positions used by bind below: position 1
      // is id, 2 is lat, and so on up to 22 for age. The id placeholder is wrapped in nullif(?,
      // 0), so an entity whose id is still 0 is written with a NULL id; with an integer primary
      // key SQLite then assigns a fresh rowid. OR REPLACE means a row that collides on a unique
      // key, such as an existing id, is deleted and the new values are inserted in its place.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `visual_locx`(`id`,`lat`,`lng`,`alt`,`horz_acc`,`vert_acc`,`hdng`,`speed`,`loc_at`,`capt_at`,`net`,`bat`,`bgrnd`,`ipv4`,`ipv6`,`provider`,`wifi_ssid`,`wifi_bssid`,`createdAt`,`nstat`,`fix`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding indices must track the column order in createQuery; adding or moving a column
      // without shifting every later index would write values into the wrong columns. Numeric
      // getters are bound directly, nullable strings choose between bindNull and bindString, and
      // the boolean is stored as an integer.
      @Override
      public void bind(SupportSQLiteStatement stmt, VisualLocXEntity value) {
        // A 0 here turns into NULL through nullif in the SQL: an entity with id 0 receives a new
        // key, while one with id 42 overwrites any existing row 42.
        stmt.bindLong(1, value.getId());
        // Position values and the accuracy, heading and speed readings all go through bindDouble,
        // so SQLite stores them as REAL; the readers narrow the four readings back to float with
        // getFloat.
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        stmt.bindDouble(4, value.getAlt());
        stmt.bindDouble(5, value.getHorz_acc());
        stmt.bindDouble(6, value.getVert_acc());
        stmt.bindDouble(7, value.getHdng());
        stmt.bindDouble(8, value.getSpeed());
        // loc_at is the column every query in this class filters or sorts on, so it is bound as a
        // long at position 9; capt_at follows at position 10.
        stmt.bindLong(9, value.getLoc_at());
        stmt.bindLong(10, value.getCapt_at());
        // Nullable text columns test for null first because the framework statement rejects a null
        // passed to bindString; net, ipv4, ipv6, provider, wifi_ssid, wifi_bssid and fix all
        // follow this pattern.
        if (value.getNet() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNet());
        }
        // bat is bound as an integer value and comes back through getInt on the read side.
        stmt.bindLong(12, value.getBat());
        // The boolean is encoded as 1 for true and 0 for false, the form the readers below decode
        // with a nonzero test.
        final int _tmp;
        _tmp = value.getBgrnd() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getIpv4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIpv4());
        }
        if (value.getIpv6() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIpv6());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProvider());
        }
        if (value.getWifi_ssid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWifi_ssid());
        }
        if (value.getWifi_bssid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWifi_bssid());
        }
        // createdAt, nstat and age are bound unconditionally as numbers; fix, bound between them,
        // is the last nullable column.
        stmt.bindLong(19, value.getCreatedAt());
        stmt.bindLong(20, value.getNstat());
        if (value.getFix() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFix());
        }
        // age fills the 22nd and last placeholder; the count of question marks in createQuery and
        // this final index must agree.
        stmt.bindLong(22, value.getAge());
      }
    };
    // Deletion uses its own adapter whose statement matches on id alone, so two entities with
    // equal ids target the same row whatever their other fields hold.
    this.__deletionAdapterOfVisualLocXEntity = new EntityDeletionOrUpdateAdapter<VisualLocXEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `visual_locx` WHERE `id` = ?";
      }

      // Binds only the id; if no row has that id the statement changes nothing and no error is
      // raised.
      @Override
      public void bind(SupportSQLiteStatement stmt, VisualLocXEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Writes the whole list inside one transaction: setTransactionSuccessful is reached only after
   * every element has been inserted, so if any insert throws, endTransaction in the finally block
   * rolls back every row from this call. An empty list opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public void insertAll(List<VisualLocXEntity> locations) {
    __db.beginTransaction();
    try {
      // The adapter acquires its prepared statement once and rebinds it per element, so a list of
      // 500 locations executes the same compiled INSERT 500 times.
      __insertionAdapterOfVisualLocXEntity.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      // Ending in finally guarantees the transaction is closed on the calling thread even when an
      // insert fails; the exception then reaches the caller after the rollback.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll for a single entity. Nothing is returned and the entity
   * is not updated, so a key assigned for an id of 0 is not reported back to the caller.
   */
  @Override
  public void insert(VisualLocXEntity location) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisualLocXEntity.insert(location);
      // Marking success before endTransaction is what makes the write commit; without it the
      // insert would be rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed entity by id inside one transaction, so either all deletions commit or, on
   * an exception, none do. Entities whose ids have no row are skipped without error, and an id
   * listed twice deletes its row the first time and matches nothing the second.
   */
  @Override
  public void deleteAll(List<VisualLocXEntity> locations) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete for every element in turn and returns the
      // total of affected rows, which this method discards.
      __deletionAdapterOfVisualLocXEntity.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the one row whose id equals the entity's id, in its own transaction; the affected-row
   * count from handle is discarded, so a missing row cannot be told apart from a deleted one.
   */
  @Override
  public void delete(VisualLocXEntity location) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVisualLocXEntity.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up a row by exact loc_at and returns it as a fresh entity, or null when no row has that
   * value. If several rows share the same loc_at, LIMIT 1 keeps one of them; because the ORDER BY
   * is on the very column matched for equality, it does not decide which.
   */
  @Override
  public VisualLocXEntity loadVisualLocXEntity(long loc_at) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at = ? ORDER BY loc_at DESC LIMIT 1";
    // acquire takes a statement object from Room's shared pool sized for one argument; the finally
    // block must release it so the pooled object is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are 1-based, matching the single ? in the SQL.
    _statement.bindLong(_argIndex, loc_at);
    // The query runs on the caller's thread; Room rejects queries on the main thread unless the
    // database was built to allow them.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks one of these 22 columns, so a schema
      // without one fails here rather than yielding partly filled entities.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final VisualLocXEntity _result;
      // moveToFirst returns false on an empty result, which is the only way the null result
      // arises.
      if(_cursor.moveToFirst()) {
        _result = new VisualLocXEntity();
        final int _tmpId;
        // Each column is copied through a typed getter: doubles for lat, lng and alt, floats for
        // the accuracy, heading and speed readings, longs for loc_at, capt_at, createdAt and age,
        // and ints for id, bat and nstat.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _result.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _result.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _result.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _result.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _result.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _result.setCapt_at(_tmpCapt_at);
        // getString returns null for a NULL column, so the nullable text fields come back null
        // where the insert bound null.
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _result.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _result.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        // Decodes the stored integer: 1 gives true, 0 gives false, and any other nonzero value,
        // such as 2, also reads as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _result.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _result.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _result.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _result.setProvider(_tmpProvider);
        final String _tmpWifiSSID;
        _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        _result.setWifi_ssid(_tmpWifiSSID);
        final String _tmpWifiBSSID;
        _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
        _result.setWifi_bssid(_tmpWifiBSSID);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _result.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _result.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
      } else {
        // No matching row, so callers must be ready for a null return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the row at the given loc_at, or null when there is none, and
   * recomputes it whenever visual_locx changes. The statement is acquired and bound here once and
   * reused by every recomputation, so the loc_at value is fixed for the life of the returned
   * LiveData.
   */
  @Override
  public LiveData<VisualLocXEntity> loadLiveVisualLocXEntity(long loc_at) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at = ? ORDER BY loc_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    // ComputableLiveData calls compute when the LiveData becomes active and again after each
    // invalidate, posting each result as the new value.
    return new androidx.lifecycle.ComputableLiveData<VisualLocXEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected VisualLocXEntity compute() {
        // The table observer is created lazily on the first compute and then kept in this field;
        // registering it as a weak observer means the tracker does not keep this LiveData alive,
        // while the field keeps the observer reachable for as long as the LiveData itself is.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to visual_locx, not only to the matching row, triggers a fresh query;
              // inserting an unrelated location still recomputes and redelivers the result.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the statement bound in the enclosing method; only the cursor belongs to this
        // compute and is closed in finally, while the statement stays acquired.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final VisualLocXEntity _result;
          // The mapping matches loadVisualLocXEntity field for field; a change to one column
          // mapping needs the same edit in every reader in this class.
          if(_cursor.moveToFirst()) {
            _result = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _result.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _result.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _result.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _result.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _result.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _result.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _result.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _result.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _result.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _result.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _result.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _result.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _result.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _result.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _result.setProvider(_tmpProvider);
            final String _tmpWifiSSID;
            _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
            _result.setWifi_ssid(_tmpWifiSSID);
            final String _tmpWifiBSSID;
            _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
            _result.setWifi_bssid(_tmpWifiBSSID);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _result.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _result.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _result.setAge(_tmpAge);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this ComputableLiveData is finalized, because
      // compute may run again at any time before then; releasing it after a compute would let
      // another query reuse and rebind it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Counts rows whose loc_at matches any value in the set, building the IN list with one
   * placeholder per element. For the set {1000, 2000, 3000} the SQL ends in IN(?,?,?) and the
   * values bind to positions 1, 2 and 3 in the set's iteration order; a table with one row at 1000
   * and one at 3000 then gives 2. Several rows sharing one loc_at are each counted.
   */
  @Override
  public int countVisualLocXAtTimes(Set<Long> locAtDates) {
    // The SQL text depends on the set size, so it is assembled on every call instead of being held
    // as a constant.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM visual_locx WHERE loc_at IN(");
    final int _inputSize = locAtDates.size();
    // appendPlaceholders writes n question marks separated by commas; n of 3 yields ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, and acquire sizes the statement's bind
    // slots from it, so the loop below must bind exactly this many values.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element is bound as SQL NULL; since loc_at IN (NULL) is never true, such an element
    // matches no row and adds nothing to the count.
    for (Long _item : locAtDates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.longValue());
      }
      // The index advances after every element, null or not, keeping placeholders and elements
      // aligned.
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the 0 branch only guards against a cursor with no
      // rows.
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

  /**
   * Loads every row whose loc_at is in the set, newest first and with no limit, so a timestamp
   * shared by several rows returns all of them. The IN list is built just as in
   * countVisualLocXAtTimes, so against an unchanged table the list size equals that count for the
   * same set.
   */
  @Override
  public List<VisualLocXEntity> loadVisualLocXAtTimes(Set<Long> locAtDates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM visual_locx WHERE loc_at IN(");
    final int _inputSize = locAtDates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting applies after the IN filter: rows at 3000, 1000 and 2000 come back ordered 3000,
    // 2000, 1000.
    _stringBuilder.append(") ORDER BY loc_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : locAtDates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.longValue());
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      // The list is presized from getCount, the full row count of the result, before iteration
      // starts.
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and an empty
      // result leaves an empty list; this method never returns null.
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item_1;
        // Each row gets a new entity, so elements share no state with each other or with the
        // cursor.
        _item_1 = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item_1.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item_1.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item_1.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item_1.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item_1.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item_1.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item_1.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item_1.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item_1.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item_1.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item_1.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item_1.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item_1.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item_1.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item_1.setProvider(_tmpProvider);
        final String _tmpWifiSSID;
        _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        _item_1.setWifi_ssid(_tmpWifiSSID);
        final String _tmpWifiBSSID;
        _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
        _item_1.setWifi_bssid(_tmpWifiBSSID);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item_1.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item_1.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item_1.setAge(_tmpAge);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor and statement are released even when a getter throws mid-row, in which case the
      // partly built list is discarded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the total number of stored locations; an empty table still produces one row holding 0,
   * so the else branch is not what yields 0 there.
   */
  @Override
  public int countVisualLocXEntities() {
    final String _sql = "SELECT COUNT(*) FROM visual_locx";
    // No bind slots are requested because this SQL has no placeholders.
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

  /**
   * Returns up to limit rows, newest loc_at first. With 50 stored rows and limit 20 the list holds
   * the 20 largest loc_at values in descending order; limit 0 gives an empty list, and SQLite
   * treats a negative limit as no limit, returning all 50. Rows with equal loc_at appear in
   * whatever order SQLite chooses.
   */
  @Override
  public List<VisualLocXEntity> loadVisualLocXEntities(long limit) {
    final String _sql = "SELECT * FROM visual_locx ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a parameter rather than written into the SQL, so the same text serves
    // every limit value.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      // Capacity comes from the row count after LIMIT, so for a positive limit it never exceeds
      // that limit.
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      // Rows arrive already sorted by the query and are appended in cursor order, so index 0 holds
      // the newest location.
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item;
        _item = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpWifiSSID;
        _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        _item.setWifi_ssid(_tmpWifiSSID);
        final String _tmpWifiBSSID;
        _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
        _item.setWifi_bssid(_tmpWifiBSSID);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        _result.add(_item);
      }
      // A new ArrayList is built on every call, so a caller may change it without touching the
      // database or other callers' lists.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live form of loadVisualLocXEntities: the newest limit rows, recomputed after every change to
   * visual_locx. The limit is bound once when this method runs, so a different page size needs a
   * new LiveData from a new call.
   */
  @Override
  public LiveData<List<VisualLocXEntity>> loadLiveVisualLocXEntities(long limit) {
    final String _sql = "SELECT * FROM visual_locx ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return new androidx.lifecycle.ComputableLiveData<List<VisualLocXEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VisualLocXEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registration happens inside compute rather than when the LiveData is created, so no
          // table observer exists until the first computation.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute runs the whole query again and builds a fresh list, so observers receive
        // a new list object even when the rows are unchanged.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VisualLocXEntity _item;
            _item = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _item.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _item.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _item.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _item.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _item.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _item.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _item.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _item.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _item.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final String _tmpWifiSSID;
            _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
            _item.setWifi_ssid(_tmpWifiSSID);
            final String _tmpWifiBSSID;
            _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
            _item.setWifi_bssid(_tmpWifiBSSID);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _item.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _item.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the single-row LiveData, the statement outlives each compute and returns to the
      // pool only at finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Counts rows strictly older than loc_at; a row exactly at loc_at is excluded. With rows at 100,
   * 200 and 300, passing 300 gives 2 and passing 100 gives 0. The condition is the same as in
   * loadVisualLocXEarlierThanLocAt, so the count is how many rows that load could return before
   * its limit applies.
   */
  @Override
  public int countVisualLocXEarlierThanLocAt(long loc_at) {
    final String _sql = "SELECT COUNT(*) FROM visual_locx WHERE loc_at < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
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

  /**
   * Pages backwards in time: returns at most limit rows with loc_at strictly below the given
   * value, newest first. With rows at 100, 200, 300 and 400 and limit 2, passing 400 yields 300
   * and 200; passing the last value returned, 200, then yields 100. Because the bound is strict,
   * any other row sharing the boundary loc_at is not part of the next page.
   */
  @Override
  public List<VisualLocXEntity> loadVisualLocXEarlierThanLocAt(long loc_at, int limit) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at < ? ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    // Positions follow the placeholder order in the SQL: 1 is the upper bound on loc_at and 2 is
    // the limit; swapping them would filter by the limit value.
    _argIndex = 2;
    // The int limit is widened to a long for binding.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      // Mapping and list building are the same as in loadVisualLocXEntities; only the WHERE clause
      // and the second parameter differ.
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item;
        _item = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpWifiSSID;
        _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        _item.setWifi_ssid(_tmpWifiSSID);
        final String _tmpWifiBSSID;
        _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
        _item.setWifi_bssid(_tmpWifiBSSID);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of loadVisualLocXEarlierThanLocAt. Both the cutoff and the limit are bound
   * once, so the page boundary stays fixed while its contents refresh on any change to the table;
   * for example, a newly inserted row just below the cutoff appears in the next value and may push
   * the oldest row out of the page.
   */
  @Override
  public LiveData<List<VisualLocXEntity>> loadLiveVisualLocXEarlierThanLocAt(long loc_at,
      int limit) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at < ? ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return new androidx.lifecycle.ComputableLiveData<List<VisualLocXEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VisualLocXEntity> compute() {
        if (_observer == null) {
          // The observer names only visual_locx, so changes to other tables never cause this page
          // to be recomputed.
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VisualLocXEntity _item;
            _item = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _item.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _item.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _item.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _item.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _item.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _item.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _item.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _item.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _item.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final String _tmpWifiSSID;
            _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
            _item.setWifi_ssid(_tmpWifiSSID);
            final String _tmpWifiBSSID;
            _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
            _item.setWifi_bssid(_tmpWifiBSSID);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _item.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _item.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Until this object is finalized the pooled statement keeps its two bound values, which is
      // what lets every compute rerun the same page query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Watches rows whose loc_at lies in the closed range from startDate to endDate, both ends
   * included, capped at limit. For startDate 1000 and endDate 2000, rows at 1000, 1500 and 2000
   * all qualify. The SQL has no ORDER BY, so this query fixes neither the order of the list nor
   * which rows are kept when more than limit match. When startDate exceeds endDate no row can meet
   * both bounds and the list is empty.
   */
  @Override
  public LiveData<List<VisualLocXEntity>> loadLiveLocationsWithDatesBetween(long startDate,
      long endDate, int limit) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at >= ? AND loc_at <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding order is start, end, limit, matching the three placeholders from left to right.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return new androidx.lifecycle.ComputableLiveData<List<VisualLocXEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VisualLocXEntity> compute() {
        if (_observer == null) {
          // Invalidation is reported per table, not per row, so a write outside the date range
          // still triggers a new compute of this range.
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          // Each list reflects the table at the moment of its compute; later changes arrive as a
          // new list from another compute rather than by altering this one.
          final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VisualLocXEntity _item;
            _item = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _item.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _item.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _item.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _item.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _item.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _item.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _item.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _item.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _item.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final String _tmpWifiSSID;
            _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
            _item.setWifi_ssid(_tmpWifiSSID);
            final String _tmpWifiBSSID;
            _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
            _item.setWifi_bssid(_tmpWifiBSSID);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _item.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _item.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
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

  /**
   * One-shot form of loadLiveLocationsWithDatesBetween with the same inclusive range and the same
   * limit; it queries on the calling thread and returns a list that does not update afterwards. A
   * limit of 0 returns an empty list.
   */
  @Override
  public List<VisualLocXEntity> loadLocationsWithDatesBetween(long startDate, long endDate,
      int limit) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at >= ? AND loc_at <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // The list is fully built and the cursor closed before returning, so the caller is left
    // holding no database resources.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSSID = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBSSID = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      // Rows are appended in cursor order, which for this unordered query is simply the order
      // SQLite produced them.
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item;
        _item = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpWifiSSID;
        _tmpWifiSSID = _cursor.getString(_cursorIndexOfWifiSSID);
        _item.setWifi_ssid(_tmpWifiSSID);
        final String _tmpWifiBSSID;
        _tmpWifiBSSID = _cursor.getString(_cursorIndexOfWifiBSSID);
        _item.setWifi_bssid(_tmpWifiBSSID);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here match the other one-shot readers; a live reader instead keeps
      // its statement until finalization.
      _cursor.close();
      _statement.release();
    }
  }
}
