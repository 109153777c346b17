/*
 * Stores and reads rows of the locx table through a Room database, mapping each row to a
 * LocXEntity and back. The constructor builds three reusable statements on the shared database: an
 * insert-or-replace adapter, a delete-by-id adapter and a prepared delete of rows older than a
 * cutoff. The write methods run one of these inside a transaction that commits only if the
 * statement finished. The read methods build a one-off query, bind its arguments and step a
 * cursor, copying the 26 columns into new entities. They close the cursor and release the query in
 * a finally block, so a failed read still frees both.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.db.entity.LocXEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LocXDao_Impl implements LocXDao {
  /**
   * The one database every method here uses. Writes open transactions on it and reads run their
   * queries on it, so all of them see the same data.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert and insertAll. Its bind step fills all 26
   * placeholders of the insert from one entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocXEntity;

  /**
   * Reused by delete and deleteAll. Only the entity's id goes into the WHERE clause, so any other
   * field of the passed entity plays no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocXEntity;

  /**
   * One compiled DELETE shared across calls to deleteLocXEntitiesOlderThan. Each call must acquire
   * it, bind it and release it again when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocXEntitiesOlderThan;

  public LocXDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in createQuery and bind index order must match one for one: index 1 is
    // createdAt, index 26 is tech_signals_gzipped. Adding a column means changing the column list,
    // the placeholder list and the bind calls together, or values will land in the wrong columns.
    this.__insertionAdapterOfLocXEntity = new EntityInsertionAdapter<LocXEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a unique or primary
        // key is removed and the new one written in its place, so saving an entity with the id of
        // a stored row overwrites that row. The third placeholder, id, is wrapped in nullif(?, 0):
        // an id of 0 is sent to SQLite as NULL, while any other id is used as given.
        return "INSERT OR REPLACE INTO `locx`(`createdAt`,`day_month_year`,`id`,`lat`,`lng`,`alt`,`horz_acc`,`vert_acc`,`hdng`,`speed`,`loc_at`,`capt_at`,`net`,`bat`,`source`,`bgrnd`,`ipv4`,`ipv6`,`provider`,`wifi_ssid`,`wifi_bssid`,`nstat`,`fix`,`age`,`all_tech_signals_sent`,`tech_signals_gzipped`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocXEntity value) {
        stmt.bindLong(1, value.getCreatedAt());
        // Nullable text fields are bound with bindNull when the getter returns null, so the column
        // holds SQL NULL rather than the string "null". The same pattern repeats for net, source,
        // ipv4, ipv6, provider, wifi_ssid, wifi_bssid, fix and tech_signals_gzipped.
        if (value.getDayMonthYear() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDayMonthYear());
        }
        // A new entity whose id is still 0 reaches the nullif at index 3 and is stored with a NULL
        // id, so the database decides the stored id. For example, binding id 0 sends NULL, and
        // binding id 42 sends 42, which replaces any stored row with id 42.
        stmt.bindLong(3, value.getId());
        // lat, lng and alt are bound as doubles. horz_acc, vert_acc, hdng and speed are also bound
        // with bindDouble here, but the read methods below fetch those four with getFloat, so they
        // come back at float precision.
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
        stmt.bindDouble(6, value.getAlt());
        stmt.bindDouble(7, value.getHorz_acc());
        stmt.bindDouble(8, value.getVert_acc());
        stmt.bindDouble(9, value.getHdng());
        stmt.bindDouble(10, value.getSpeed());
        stmt.bindLong(11, value.getLoc_at());
        stmt.bindLong(12, value.getCapt_at());
        if (value.getNet() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNet());
        }
        stmt.bindLong(14, value.getBat());
        if (value.getSource() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSource());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // read methods turn it back with != 0, so any nonzero stored value reads as true.
        _tmp = value.getBgrnd() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getIpv4() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIpv4());
        }
        if (value.getIpv6() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIpv6());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProvider());
        }
        if (value.getWifi_ssid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWifi_ssid());
        }
        if (value.getWifi_bssid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWifi_bssid());
        }
        stmt.bindLong(22, value.getNstat());
        if (value.getFix() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFix());
        }
        stmt.bindLong(24, value.getAge());
        final int _tmp_1;
        // all_tech_signals_sent uses the same 1/0 encoding. The counting and limited-load queries
        // compare this column against a bound 1 or 0, so rows must keep that exact encoding to be
        // matched.
        _tmp_1 = value.getAll_tech_signals_sent() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        if (value.getTech_signals_gzipped() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTech_signals_gzipped());
        }
      }
    };
    this.__deletionAdapterOfLocXEntity = new EntityDeletionOrUpdateAdapter<LocXEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching is by id only. An entity whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `locx` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocXEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteLocXEntitiesOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict. With a cutoff of 1000, rows with loc_at 999 are removed and
        // rows with loc_at 1000 are kept.
        final String _query = "DELETE FROM locx WHERE loc_at < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<LocXEntity> entityList) {
    // The batch is inserted inside one transaction, so either every entity is written or, if any
    // insert throws, none is. The transaction is marked successful only after insert returns.
    // endTransaction in finally then commits, or rolls back if the success mark was never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocXEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(LocXEntity entity) {
    // A single insert is wrapped in a transaction too. If bind or the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocXEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocXEntity entity) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the shared DELETE and runs it. Its returned count is
      // dropped, so callers cannot tell whether a row was found.
      __deletionAdapterOfLocXEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<LocXEntity> entityList) {
    __db.beginTransaction();
    try {
      // Every entity in the list is deleted by id within the same transaction, so a failure
      // partway through undoes the deletions already made in this call.
      __deletionAdapterOfLocXEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteLocXEntitiesOlderThan(long loc_at) {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction in the finally block. This order keeps it checked out for the whole write,
    // and the finally block returns it to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocXEntitiesOlderThan.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, loc_at);
      // executeUpdateDelete returns how many rows the DELETE removed, and that count is the
      // method's result. It is 0 when no row is older than the cutoff.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocXEntitiesOlderThan.release(_stmt);
    }
  }

  @Override
  public int locXCount(boolean all_tech_signals_sent) {
    // COUNT(*) always yields exactly one row, so moveToFirst normally succeeds and the else branch
    // returning 0 is only a fallback. The boolean is bound as 1 or 0 to match the stored encoding:
    // passing false counts rows whose flag was stored as 0.
    final String _sql = "SELECT COUNT(*) FROM locx WHERE all_tech_signals_sent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0, the same values the insert adapter writes for this
    // column.
    _tmp = all_tech_signals_sent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The query runs with no explicit transaction. The cursor and the pooled query object are both
    // freed in finally, whichever way the method exits.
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
  public int countRows(boolean all_tech_signals_sent) {
    // Runs the same SQL with the same binding as locXCount, so for a given flag both methods
    // return equal counts.
    final String _sql = "SELECT COUNT(*) FROM locx WHERE all_tech_signals_sent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = all_tech_signals_sent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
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
  public LocXEntity loadLocXEntity(long loc_at) {
    // Looks a row up by its loc_at value, not by id. Every matching row has the same loc_at, so
    // the ORDER BY does not decide which one comes back when several share that time. LIMIT 1 caps
    // the result at one row.
    final String _sql = "SELECT * FROM locx WHERE loc_at = ? ORDER BY loc_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the table lacks a named column, so a schema without, say, wifi_bssid fails here
      // rather than returning a half-filled entity.
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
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
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      final LocXEntity _result;
      // When no row has the given loc_at the cursor is empty and the method returns null, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new LocXEntity();
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        // getString returns null for a NULL column, which carries the nullable text fields back
        // unchanged.
        _result.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
        // Read with getFloat although written with bindDouble, so a value like 3.14159265 comes
        // back rounded to float precision.
        _result.setHorz_acc(_cursor.getFloat(_cursorIndexOfHorzAcc));
        _result.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _result.setHdng(_cursor.getFloat(_cursorIndexOfHdng));
        _result.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _result.setLoc_at(_cursor.getLong(_cursorIndexOfLocAt));
        _result.setCapt_at(_cursor.getLong(_cursorIndexOfCaptAt));
        _result.setNet(_cursor.getString(_cursorIndexOfNet));
        _result.setBat(_cursor.getInt(_cursorIndexOfBat));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        // Turns the stored integer back into a boolean: 0 reads as false and any other value as
        // true.
        _tmpBgrnd = _tmp != 0;
        _result.setBgrnd(_tmpBgrnd);
        _result.setIpv4(_cursor.getString(_cursorIndexOfIpv4));
        _result.setIpv6(_cursor.getString(_cursorIndexOfIpv6));
        _result.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _result.setWifi_ssid(_cursor.getString(_cursorIndexOfWifiSsid));
        _result.setWifi_bssid(_cursor.getString(_cursorIndexOfWifiBssid));
        _result.setNstat(_cursor.getInt(_cursorIndexOfNstat));
        _result.setFix(_cursor.getString(_cursorIndexOfFix));
        _result.setAge(_cursor.getLong(_cursorIndexOfAge));
        final boolean _tmpAll_tech_signals_sent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _tmpAll_tech_signals_sent = _tmp_1 != 0;
        _result.setAll_tech_signals_sent(_tmpAll_tech_signals_sent);
        _result.setTech_signals_gzipped(_cursor.getString(_cursorIndexOfTechSignalsGzipped));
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
  public List<LocXEntity> loadLocXEntities(Set<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Despite the parameter name, each value in the set is compared against loc_at, not against
    // the id column. Results come newest first.
    _stringBuilder.append("SELECT * FROM locx WHERE loc_at IN(");
    final int _inputSize = ids.size();
    // One placeholder is added per set element. For a set of three values the SQL becomes "SELECT
    // * FROM locx WHERE loc_at IN(?,?,?) ORDER BY loc_at DESC", and the query is acquired with
    // room for three arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY loc_at DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count passed here must equal the number of placeholders appended above, so the
    // binding loop below fills exactly slots 1 to ids.size().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as SQL NULL. In SQL, NULL never equals any value inside IN, so a
      // null in the set matches no row and only uses up a slot.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Arguments are bound in the set's iteration order. That order does not affect which rows
      // match, because IN ignores order.
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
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
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      // The list is presized to the cursor's row count. Several rows may share one loc_at, so the
      // list can hold more entries than the set had values.
      final List<LocXEntity> _result = new ArrayList<LocXEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns an
      // empty list rather than null.
      while(_cursor.moveToNext()) {
        final LocXEntity _item_1;
        _item_1 = new LocXEntity();
        _item_1.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item_1.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item_1.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item_1.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
        _item_1.setHorz_acc(_cursor.getFloat(_cursorIndexOfHorzAcc));
        _item_1.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _item_1.setHdng(_cursor.getFloat(_cursorIndexOfHdng));
        _item_1.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item_1.setLoc_at(_cursor.getLong(_cursorIndexOfLocAt));
        _item_1.setCapt_at(_cursor.getLong(_cursorIndexOfCaptAt));
        _item_1.setNet(_cursor.getString(_cursorIndexOfNet));
        _item_1.setBat(_cursor.getInt(_cursorIndexOfBat));
        _item_1.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item_1.setBgrnd(_tmpBgrnd);
        _item_1.setIpv4(_cursor.getString(_cursorIndexOfIpv4));
        _item_1.setIpv6(_cursor.getString(_cursorIndexOfIpv6));
        _item_1.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _item_1.setWifi_ssid(_cursor.getString(_cursorIndexOfWifiSsid));
        _item_1.setWifi_bssid(_cursor.getString(_cursorIndexOfWifiBssid));
        _item_1.setNstat(_cursor.getInt(_cursorIndexOfNstat));
        _item_1.setFix(_cursor.getString(_cursorIndexOfFix));
        _item_1.setAge(_cursor.getLong(_cursorIndexOfAge));
        final boolean _tmpAll_tech_signals_sent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _tmpAll_tech_signals_sent = _tmp_1 != 0;
        _item_1.setAll_tech_signals_sent(_tmpAll_tech_signals_sent);
        _item_1.setTech_signals_gzipped(_cursor.getString(_cursorIndexOfTechSignalsGzipped));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocXEntity loadMostRecentLocXEntity() {
    // With no WHERE clause this returns the row with the largest loc_at in the whole table, or
    // null when the table is empty. If several rows tie on that largest value, the query does not
    // fix which one is returned.
    final String _sql = "SELECT * FROM locx ORDER BY loc_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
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
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      final LocXEntity _result;
      // The same mapping as loadLocXEntity, except that the row is chosen by sort order instead of
      // an exact loc_at match.
      if(_cursor.moveToFirst()) {
        _result = new LocXEntity();
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
        _result.setHorz_acc(_cursor.getFloat(_cursorIndexOfHorzAcc));
        _result.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _result.setHdng(_cursor.getFloat(_cursorIndexOfHdng));
        _result.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _result.setLoc_at(_cursor.getLong(_cursorIndexOfLocAt));
        _result.setCapt_at(_cursor.getLong(_cursorIndexOfCaptAt));
        _result.setNet(_cursor.getString(_cursorIndexOfNet));
        _result.setBat(_cursor.getInt(_cursorIndexOfBat));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _result.setBgrnd(_tmpBgrnd);
        _result.setIpv4(_cursor.getString(_cursorIndexOfIpv4));
        _result.setIpv6(_cursor.getString(_cursorIndexOfIpv6));
        _result.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _result.setWifi_ssid(_cursor.getString(_cursorIndexOfWifiSsid));
        _result.setWifi_bssid(_cursor.getString(_cursorIndexOfWifiBssid));
        _result.setNstat(_cursor.getInt(_cursorIndexOfNstat));
        _result.setFix(_cursor.getString(_cursorIndexOfFix));
        _result.setAge(_cursor.getLong(_cursorIndexOfAge));
        final boolean _tmpAll_tech_signals_sent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _tmpAll_tech_signals_sent = _tmp_1 != 0;
        _result.setAll_tech_signals_sent(_tmpAll_tech_signals_sent);
        _result.setTech_signals_gzipped(_cursor.getString(_cursorIndexOfTechSignalsGzipped));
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
  public List<LocXEntity> loadLocationsSync() {
    // Loads every row, newest first, into memory in one list. The list grows with the table, since
    // no limit or filter is applied.
    final String _sql = "SELECT * FROM locx ORDER BY loc_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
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
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      // The capacity comes from getCount, which makes the cursor count its rows before the loop
      // runs.
      final List<LocXEntity> _result = new ArrayList<LocXEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocXEntity _item;
        _item = new LocXEntity();
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
        _item.setHorz_acc(_cursor.getFloat(_cursorIndexOfHorzAcc));
        _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _item.setHdng(_cursor.getFloat(_cursorIndexOfHdng));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setLoc_at(_cursor.getLong(_cursorIndexOfLocAt));
        _item.setCapt_at(_cursor.getLong(_cursorIndexOfCaptAt));
        _item.setNet(_cursor.getString(_cursorIndexOfNet));
        _item.setBat(_cursor.getInt(_cursorIndexOfBat));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        _item.setIpv4(_cursor.getString(_cursorIndexOfIpv4));
        _item.setIpv6(_cursor.getString(_cursorIndexOfIpv6));
        _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _item.setWifi_ssid(_cursor.getString(_cursorIndexOfWifiSsid));
        _item.setWifi_bssid(_cursor.getString(_cursorIndexOfWifiBssid));
        _item.setNstat(_cursor.getInt(_cursorIndexOfNstat));
        _item.setFix(_cursor.getString(_cursorIndexOfFix));
        _item.setAge(_cursor.getLong(_cursorIndexOfAge));
        final boolean _tmpAll_tech_signals_sent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _tmpAll_tech_signals_sent = _tmp_1 != 0;
        _item.setAll_tech_signals_sent(_tmpAll_tech_signals_sent);
        _item.setTech_signals_gzipped(_cursor.getString(_cursorIndexOfTechSignalsGzipped));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocXEntity> loadLocationsSyncLimit(int limit, boolean all_tech_signals_sent) {
    // The first placeholder is the 1/0 flag and the second is the row cap. For example, limit 50
    // with true returns at most the 50 most recent rows whose flag is stored as 1, newest first.
    final String _sql = "SELECT * FROM locx WHERE all_tech_signals_sent = ? ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = all_tech_signals_sent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // limit is bound as a number, not spliced into the SQL text. SQLite treats a negative LIMIT as
    // no limit, so passing -1 returns every matching row.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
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
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      final List<LocXEntity> _result = new ArrayList<LocXEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocXEntity _item;
        _item = new LocXEntity();
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
        _item.setHorz_acc(_cursor.getFloat(_cursorIndexOfHorzAcc));
        _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _item.setHdng(_cursor.getFloat(_cursorIndexOfHdng));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setLoc_at(_cursor.getLong(_cursorIndexOfLocAt));
        _item.setCapt_at(_cursor.getLong(_cursorIndexOfCaptAt));
        _item.setNet(_cursor.getString(_cursorIndexOfNet));
        _item.setBat(_cursor.getInt(_cursorIndexOfBat));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpBgrnd;
        // Named _tmp_1 here because _tmp already holds the bound flag in this method's scope. The
        // value read is still the bgrnd column, decoded as nonzero for true.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp_1 != 0;
        _item.setBgrnd(_tmpBgrnd);
        _item.setIpv4(_cursor.getString(_cursorIndexOfIpv4));
        _item.setIpv6(_cursor.getString(_cursorIndexOfIpv6));
        _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _item.setWifi_ssid(_cursor.getString(_cursorIndexOfWifiSsid));
        _item.setWifi_bssid(_cursor.getString(_cursorIndexOfWifiBssid));
        _item.setNstat(_cursor.getInt(_cursorIndexOfNstat));
        _item.setFix(_cursor.getString(_cursorIndexOfFix));
        _item.setAge(_cursor.getLong(_cursorIndexOfAge));
        final boolean _tmpAll_tech_signals_sent;
        final int _tmp_2;
        // The flag in each returned row comes from the table itself, so every item in this list
        // carries the value that was passed in.
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _tmpAll_tech_signals_sent = _tmp_2 != 0;
        _item.setAll_tech_signals_sent(_tmpAll_tech_signals_sent);
        _item.setTech_signals_gzipped(_cursor.getString(_cursorIndexOfTechSignalsGzipped));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocXEntity> loadLocXEntitiesOlderThan(long loc_at) {
    // Uses the same strict loc_at < cutoff test as the prepared DELETE. Reading with a cutoff and
    // then deleting with the same cutoff therefore covers the same rows, as long as nothing is
    // written in between. No ORDER BY is given, so the row order is not defined.
    final String _sql = "SELECT * FROM locx WHERE loc_at < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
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
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfAllTechSignalsSent = _cursor.getColumnIndexOrThrow("all_tech_signals_sent");
      final int _cursorIndexOfTechSignalsGzipped = _cursor.getColumnIndexOrThrow("tech_signals_gzipped");
      // Each row becomes a fresh entity. The returned list belongs to the caller and is not tied
      // to the cursor, which is closed before the method returns.
      final List<LocXEntity> _result = new ArrayList<LocXEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocXEntity _item;
        _item = new LocXEntity();
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _item.setAlt(_cursor.getDouble(_cursorIndexOfAlt));
        _item.setHorz_acc(_cursor.getFloat(_cursorIndexOfHorzAcc));
        _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _item.setHdng(_cursor.getFloat(_cursorIndexOfHdng));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setLoc_at(_cursor.getLong(_cursorIndexOfLocAt));
        _item.setCapt_at(_cursor.getLong(_cursorIndexOfCaptAt));
        _item.setNet(_cursor.getString(_cursorIndexOfNet));
        _item.setBat(_cursor.getInt(_cursorIndexOfBat));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        _item.setIpv4(_cursor.getString(_cursorIndexOfIpv4));
        _item.setIpv6(_cursor.getString(_cursorIndexOfIpv6));
        _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _item.setWifi_ssid(_cursor.getString(_cursorIndexOfWifiSsid));
        _item.setWifi_bssid(_cursor.getString(_cursorIndexOfWifiBssid));
        _item.setNstat(_cursor.getInt(_cursorIndexOfNstat));
        _item.setFix(_cursor.getString(_cursorIndexOfFix));
        _item.setAge(_cursor.getLong(_cursorIndexOfAge));
        final boolean _tmpAll_tech_signals_sent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllTechSignalsSent);
        _tmpAll_tech_signals_sent = _tmp_1 != 0;
        _item.setAll_tech_signals_sent(_tmpAll_tech_signals_sent);
        _item.setTech_signals_gzipped(_cursor.getString(_cursorIndexOfTechSignalsGzipped));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAll() {
    // Counts all rows whatever their flag, so it equals locXCount(true) plus locXCount(false) when
    // the flag column holds only 1 and 0.
    final String _sql = "SELECT COUNT(*) FROM locx";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column of the COUNT result. Reading it as int assumes the table
        // holds no more rows than an int can count.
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
  public int countForSourceAndDay(String source, String day_month_year) {
    // COUNT(id) counts only rows whose id is not NULL and that match both the source and the
    // day_month_year text exactly. For example, source "gps" with day "01-02-2023" counts only
    // rows holding exactly those two strings.
    final String _sql = "SELECT COUNT(id) FROM locx WHERE source = ? AND day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null source is bound as SQL NULL. Since source = NULL is never true in SQL, a null
    // argument makes the count 0 even when rows with a NULL source exist. The same holds for a
    // null day_month_year.
    if (source == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, source);
    }
    _argIndex = 2;
    if (day_month_year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day_month_year);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The single count row is read from column 0. The else branch gives 0 only if the cursor
      // somehow has no row.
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
}
