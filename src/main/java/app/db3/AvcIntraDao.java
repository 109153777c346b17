/*
 * Maps the record-store operations of BaseRecordStore onto the avc_intra table through Room
 * helpers, all built in the constructor around one database. Each write follows one pattern:
 * assert that no suspending transaction is running, begin a transaction, run an adapter or a
 * shared statement, mark the transaction successful, and end it in finally so that a thrown
 * exception rolls it back. Each read binds a pooled query, walks the cursor, builds AvcIntraRow
 * objects column by column, and then closes the cursor and releases the query in finally. The SQL
 * an override runs is set by its body, not its name: countAll and close delete, removeAll and
 * queryByIds insert, and some overrides return fixed values.
 */
package app.db3;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db2.BaseRecordStore;
import app.entity.Entity;
import app.record.StoredRecord;
import app.storage.AvcIntraRow;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-access object for the {@code avc_intra} table, implementing the
 * {@link BaseRecordStore} contract.
 */
public final class AvcIntraDao extends BaseRecordStore {
  /**
   * Database that every helper was built for; every transaction and query in this class goes
   * through it.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter used by updateEntry and queryByIds, which return the ids it reports.
   */
  public final AvcIntraInsertIgnoreAdapter __insertAdapterOfAvcIntraRow;

  /**
   * Second insert adapter, used by insertEntry and removeAll.
   */
  public final AvcIntraInsertReplaceAdapter __insertionAdapterOfAvcIntraRow_1;

  /**
   * Update adapter keyed by ac3 that insertItem runs; its count of changed rows is the result.
   */
  public final AvcIntraUpdater __updateAdapterOfAvcIntraRow;

  /**
   * Shared statement deleting rows whose ad_block is below a bound; deleteById runs it.
   */
  public final AvcIntraDeleteBelowAdBlock deleteBelowAdBlockStatement;

  /**
   * Shared statement emptying the table; close runs it.
   */
  public final AvcIntraDeleteAll deleteAllStatement;

  public final AvcIntraTrimByAmv trimByAmvStatement;

  public final DeleteAvcIntraBelowAmvStatement pruneStatement;

  public final DeleteAvcIntraByAmvAndRateStatement pruneToRateStatement;

  /**
   * Every helper receives this same database, so the statements they run join the transactions
   * this class opens on it.
   */
  public AvcIntraDao(@NonNull final ResultDb_Impl database) {
    this.__db = database;
    this.__insertAdapterOfAvcIntraRow = new AvcIntraInsertIgnoreAdapter(database);
    this.__insertionAdapterOfAvcIntraRow_1 = new AvcIntraInsertReplaceAdapter(database);
    // Constructed but not kept.
    new DeleteAvcIntraByAc3Adapter(database);
    this.__updateAdapterOfAvcIntraRow = new AvcIntraUpdater(database);
    new AvcIntraDeleteByAc3(database);
    this.deleteBelowAdBlockStatement = new AvcIntraDeleteBelowAdBlock(database);
    new AvcIntraDeleteByAdBlock(database);
    this.deleteAllStatement = new AvcIntraDeleteAll(database);
    this.trimByAmvStatement = new AvcIntraTrimByAmv(database);
    this.pruneStatement = new DeleteAvcIntraBelowAmvStatement(database);
    this.pruneToRateStatement = new DeleteAvcIntraByAmvAndRateStatement(database);
  }

  /**
   * Casts through Object to AvcIntraRow, so any other Entity fails with ClassCastException. The
   * row is written as an UPDATE keyed by ac3, and the result is 0 when no row has that key.
   */
  @Override
  public int insertItem(final Entity item) {
    final AvcIntraRow entity = (AvcIntraRow) (Object) item;
    // Checked before beginTransaction so a blocking call does not run inside a suspending
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      int _result = this.__updateAdapterOfAvcIntraRow.handle(entity);
      // Reached only when handle returns normally; if it throws, endTransaction rolls the update
      // back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Both arguments are ignored and no query runs; the list comes from ic.p_2.k().
   */
  @Override
  public List findRecords(final int sampleRate, final String codec) {
    return ic.p_2.k();
  }

  /**
   * Deletes every row whose ad_block is below the given value and returns the count. For example,
   * 100 removes a row at 40 and keeps the rows at 100 and 150.
   */
  @Override
  public int deleteById(final long id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteBelowAdBlockStatement.acquire();
    // The value is bound before the transaction starts. The shared statement is released in
    // finally even when the delete throws, so the next acquire can reuse it.
    _stmt.bindLong(1, id);
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.deleteBelowAdBlockStatement.release(_stmt);
    }
  }

  /**
   * Runs no query and returns 0 for any id.
   */
  @Override
  public int countById(final long id) {
    return 0;
  }

  /**
   * Deletes the rows whose ac3 is in the list and returns how many were removed. For example, [3,
   * 7] builds IN (?,?) and removes rows 3 and 7 if they exist. Each element is cast to Long, so an
   * element of another type throws ClassCastException.
   */
  @Override
  public int countAll(final List wholeNumbers) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM avc_intra WHERE ac3 IN (");
    final int _inputSize = wholeNumbers.size();
    // One placeholder per element keeps the values out of the SQL text. The statement is compiled
    // fresh on every call because its text depends on the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (final Long _item : (List<Long>) wholeNumbers) {
      // A null element binds NULL, which an SQL IN test never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes every row in avc_intra; the shared statement is released only after the transaction
   * has ended.
   */
  @Override
  public void close() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Ignores the list and returns 0 without writing anything.
   */
  @Override
  public int insertAll(final ArrayList input) {
    return 0;
  }

  /**
   * Returns the row whose ad_block is nearest to idOfItem, or null when the table is empty. For
   * example, rows at 10 and 40 with 30 give distances 20 and 10, so the row at 40 is returned.
   * Equal distances leave the choice to SQLite.
   */
  @Override
  public StoredRecord getEntry(final long idOfItem) {
    final String _sql = "SELECT * FROM avc_intra ORDER BY ABS(ad_block - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The RoomSQLiteQuery comes from a shared pool, so it is released in finally after the cursor
    // is closed.
    _statement.bindLong(_argIndex, idOfItem);
    this.__db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned instead of being copied; null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order in the table does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfGameScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "game_screen");
      final int _cursorIndexOfAvchd = CursorUtil.getColumnIndexOrThrow(_cursor, "avchd");
      final int _cursorIndexOfAvco = CursorUtil.getColumnIndexOrThrow(_cursor, "avco");
      final int _cursorIndexOfH263 = CursorUtil.getColumnIndexOrThrow(_cursor, "h263");
      final int _cursorIndexOfAmv = CursorUtil.getColumnIndexOrThrow(_cursor, "amv");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampling_rate");
      final int _cursorIndexOfRealMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "real_media");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfH264 = CursorUtil.getColumnIndexOrThrow(_cursor, "h264");
      final int _cursorIndexOfCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
      final int _cursorIndexOfH262 = CursorUtil.getColumnIndexOrThrow(_cursor, "h262");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final AvcIntraRow _result;
      // moveToFirst is false when no row matched, which gives the null result; only the first row
      // is read.
      if (_cursor.moveToFirst()) {
        final long _tmpAc3;
        _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
        final String _tmpGameScreen;
        // game_screen is the only column read with a NULL check; the numeric columns are read
        // straight from the cursor.
        if (_cursor.isNull(_cursorIndexOfGameScreen)) {
          _tmpGameScreen = null;
        } else {
          _tmpGameScreen = _cursor.getString(_cursorIndexOfGameScreen);
        }
        final double _tmpAvchd;
        _tmpAvchd = _cursor.getDouble(_cursorIndexOfAvchd);
        final double _tmpAvco;
        _tmpAvco = _cursor.getDouble(_cursorIndexOfAvco);
        final double _tmpH263;
        _tmpH263 = _cursor.getDouble(_cursorIndexOfH263);
        final long _tmpAmv;
        _tmpAmv = _cursor.getLong(_cursorIndexOfAmv);
        final long _tmpAdBlock;
        _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
        final int _tmpSamplingRate;
        _tmpSamplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        final int _tmpRealMedia;
        _tmpRealMedia = _cursor.getInt(_cursorIndexOfRealMedia);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        final double _tmpH264;
        _tmpH264 = _cursor.getDouble(_cursorIndexOfH264);
        final double _tmpCopy;
        _tmpCopy = _cursor.getDouble(_cursorIndexOfCopy);
        final float _tmpH262;
        // h262 is read as a float, so it holds single precision while the other fractional columns
        // are doubles.
        _tmpH262 = _cursor.getFloat(_cursorIndexOfH262);
        final long _tmpMethod;
        _tmpMethod = _cursor.getLong(_cursorIndexOfMethod);
        // The arguments follow the column order of the select. Swapping two values of the same
        // type would still compile but would put data in the wrong fields.
        _result = new AvcIntraRow(_tmpAc3,_tmpGameScreen,_tmpAvchd,_tmpAvco,_tmpH263,_tmpAmv,_tmpAdBlock,_tmpSamplingRate,_tmpRealMedia,_tmpStartTime,_tmpH264,_tmpCopy,_tmpH262,_tmpMethod);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose ac3 equals idOfItem, or null if there is none; IN with a single
   * placeholder acts like =. If several rows match, only the first one the cursor yields is
   * returned.
   */
  @Override
  public StoredRecord getEntryById(final long idOfItem) {
    final String _sql = "SELECT * FROM avc_intra WHERE ac3 IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idOfItem);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfGameScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "game_screen");
      final int _cursorIndexOfAvchd = CursorUtil.getColumnIndexOrThrow(_cursor, "avchd");
      final int _cursorIndexOfAvco = CursorUtil.getColumnIndexOrThrow(_cursor, "avco");
      final int _cursorIndexOfH263 = CursorUtil.getColumnIndexOrThrow(_cursor, "h263");
      final int _cursorIndexOfAmv = CursorUtil.getColumnIndexOrThrow(_cursor, "amv");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampling_rate");
      final int _cursorIndexOfRealMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "real_media");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfH264 = CursorUtil.getColumnIndexOrThrow(_cursor, "h264");
      final int _cursorIndexOfCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
      final int _cursorIndexOfH262 = CursorUtil.getColumnIndexOrThrow(_cursor, "h262");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final AvcIntraRow _result;
      if (_cursor.moveToFirst()) {
        final long _tmpAc3;
        _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
        final String _tmpGameScreen;
        if (_cursor.isNull(_cursorIndexOfGameScreen)) {
          _tmpGameScreen = null;
        } else {
          _tmpGameScreen = _cursor.getString(_cursorIndexOfGameScreen);
        }
        final double _tmpAvchd;
        _tmpAvchd = _cursor.getDouble(_cursorIndexOfAvchd);
        final double _tmpAvco;
        _tmpAvco = _cursor.getDouble(_cursorIndexOfAvco);
        final double _tmpH263;
        _tmpH263 = _cursor.getDouble(_cursorIndexOfH263);
        final long _tmpAmv;
        _tmpAmv = _cursor.getLong(_cursorIndexOfAmv);
        final long _tmpAdBlock;
        _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
        final int _tmpSamplingRate;
        _tmpSamplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        final int _tmpRealMedia;
        _tmpRealMedia = _cursor.getInt(_cursorIndexOfRealMedia);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        final double _tmpH264;
        _tmpH264 = _cursor.getDouble(_cursorIndexOfH264);
        final double _tmpCopy;
        _tmpCopy = _cursor.getDouble(_cursorIndexOfCopy);
        final float _tmpH262;
        _tmpH262 = _cursor.getFloat(_cursorIndexOfH262);
        final long _tmpMethod;
        _tmpMethod = _cursor.getLong(_cursorIndexOfMethod);
        _result = new AvcIntraRow(_tmpAc3,_tmpGameScreen,_tmpAvchd,_tmpAvco,_tmpH263,_tmpAmv,_tmpAdBlock,_tmpSamplingRate,_tmpRealMedia,_tmpStartTime,_tmpH264,_tmpCopy,_tmpH262,_tmpMethod);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Casts to AvcIntraRow, so another StoredRecord throws ClassCastException. Writes the row
   * through __insertionAdapterOfAvcIntraRow_1 inside a transaction and returns the id that adapter
   * reports.
   */
  @Override
  public long insertEntry(final StoredRecord id) {
    final AvcIntraRow entity = (AvcIntraRow) id;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.__insertionAdapterOfAvcIntraRow_1.insertAndReturnId(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Inserts rather than updates: the row goes through __insertAdapterOfAvcIntraRow, and the result
   * is the id that adapter reports, not a count of changed rows.
   */
  @Override
  public long updateEntry(final StoredRecord id) {
    final AvcIntraRow entity = (AvcIntraRow) id;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = this.__insertAdapterOfAvcIntraRow.insertAndReturnId(entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Inserts every record through __insertionAdapterOfAvcIntraRow_1 in one transaction and returns
   * the id list the adapter gives. A failure on any element rolls back the whole batch.
   */
  @Override
  public List removeAll(final List records) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      List _result = this.__insertionAdapterOfAvcIntraRow_1.insertAndReturnIdsList(records);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Inserts rather than queries: the values go through __insertAdapterOfAvcIntraRow in one
   * transaction, and the id list it returns is passed back.
   */
  @Override
  public List queryByIds(final List values) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      List _result = this.__insertAdapterOfAvcIntraRow.insertAndReturnIdsList(values);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Ignores id, runs no query and returns ic.p_2.k().
   */
  @Override
  public List listRecords(final int id) {
    return ic.p_2.k();
  }

  /**
   * Runs the base-class lookup inside a transaction, so whatever it reads or writes is committed
   * together or rolled back. The cast throws ClassCastException if the base class returns
   * something other than an AvcIntraRow.
   */
  @Override
  public StoredRecord findFirstEntry(final String index, final int id) {
    this.__db.beginTransaction();
    try {
      AvcIntraRow _result = (AvcIntraRow) super.findFirstEntry(index, id);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns null for any arguments without touching the table.
   */
  @Override
  public StoredRecord createEntry(final String radix, final long length) {
    return null;
  }

  /**
   * Returns up to sampleRate rows ordered by ad_block from highest to lowest. For example, a limit
   * of 2 over ad_block 5, 9 and 7 yields the rows at 9 and 7. A limit of 0 gives an empty list,
   * and SQLite treats a negative limit as no limit.
   */
  @Override
  public List listPage(final int sampleRate) {
    final String _sql = "SELECT * FROM avc_intra ORDER BY ad_block DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sampleRate);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfGameScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "game_screen");
      final int _cursorIndexOfAvchd = CursorUtil.getColumnIndexOrThrow(_cursor, "avchd");
      final int _cursorIndexOfAvco = CursorUtil.getColumnIndexOrThrow(_cursor, "avco");
      final int _cursorIndexOfH263 = CursorUtil.getColumnIndexOrThrow(_cursor, "h263");
      final int _cursorIndexOfAmv = CursorUtil.getColumnIndexOrThrow(_cursor, "amv");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfSamplingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampling_rate");
      final int _cursorIndexOfRealMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "real_media");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfH264 = CursorUtil.getColumnIndexOrThrow(_cursor, "h264");
      final int _cursorIndexOfCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
      final int _cursorIndexOfH262 = CursorUtil.getColumnIndexOrThrow(_cursor, "h262");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      // Presized to the cursor's row count, which is the final size because every row is added.
      final List<AvcIntraRow> _result = new ArrayList<AvcIntraRow>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and leaves the
      // list empty when nothing matched.
      while (_cursor.moveToNext()) {
        final AvcIntraRow _item;
        final long _tmpAc3;
        _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
        final String _tmpGameScreen;
        if (_cursor.isNull(_cursorIndexOfGameScreen)) {
          _tmpGameScreen = null;
        } else {
          _tmpGameScreen = _cursor.getString(_cursorIndexOfGameScreen);
        }
        final double _tmpAvchd;
        _tmpAvchd = _cursor.getDouble(_cursorIndexOfAvchd);
        final double _tmpAvco;
        _tmpAvco = _cursor.getDouble(_cursorIndexOfAvco);
        final double _tmpH263;
        _tmpH263 = _cursor.getDouble(_cursorIndexOfH263);
        final long _tmpAmv;
        _tmpAmv = _cursor.getLong(_cursorIndexOfAmv);
        final long _tmpAdBlock;
        _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
        final int _tmpSamplingRate;
        _tmpSamplingRate = _cursor.getInt(_cursorIndexOfSamplingRate);
        final int _tmpRealMedia;
        _tmpRealMedia = _cursor.getInt(_cursorIndexOfRealMedia);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        final double _tmpH264;
        _tmpH264 = _cursor.getDouble(_cursorIndexOfH264);
        final double _tmpCopy;
        _tmpCopy = _cursor.getDouble(_cursorIndexOfCopy);
        final float _tmpH262;
        _tmpH262 = _cursor.getFloat(_cursorIndexOfH262);
        final long _tmpMethod;
        _tmpMethod = _cursor.getLong(_cursorIndexOfMethod);
        _item = new AvcIntraRow(_tmpAc3,_tmpGameScreen,_tmpAvchd,_tmpAvco,_tmpH263,_tmpAmv,_tmpAdBlock,_tmpSamplingRate,_tmpRealMedia,_tmpStartTime,_tmpH264,_tmpCopy,_tmpH262,_tmpMethod);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
