/*
 * Runs the EasyDao reads and writes against the SQLite table easy through the RoomDatabase held in
 * __db. Each read binds its arguments into a RoomSQLiteQuery, runs it with DBUtil.query and turns
 * every cursor row into an EasyFile using the same nine-column mapping, with __mediaTypeConverter
 * turning the int column mpeg_2_audio_layer_2 into a MediaType. Writes go through adapter or
 * prepared-statement helpers built once in the constructor, or through SQL assembled per call for
 * list arguments, and each write runs in its own transaction that commits only if
 * setTransactionSuccessful is reached. add sets the mpeg_2 flag to 1 for listed ids, and
 * loadRecords returns only rows whose flag is still 0.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import app.entity.Entity;
import app.item.Item;
import app.media.MediaType;
import app.model.EasyFile;
import app.storage.EasyDao;
import app.tracking.AudioLayer2Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every overridden method here is self-contained: it acquires its statement or cursor, works on
 * __db and releases what it acquired before returning, so instances hold no per-call state beyond
 * the helpers created in the constructor.
 */
public final class EasyDaoImpl extends EasyDao {
  /**
   * The database every query, statement and transaction in this class goes through; it is typed as
   * RoomDatabase although the constructor only accepts ResultDb_Impl.
   */
  public final RoomDatabase __db;

  /**
   * Insert helper used by both append overloads; its insertAndReturnId and insertAndReturnIdsList
   * results are returned to callers unchanged.
   */
  public final EasyInsertIgnoreAdapter __insertAdapterOfEasyFile;

  /**
   * Second insert helper, used by clear(Entity) and delete(List), so those two methods write rows
   * rather than remove them.
   */
  public final EasyInsertReplaceAdapter __insertionAdapterOfEasy;

  /**
   * Update helper whose handle result, the count it reports for the given EasyFile, is what
   * upgrade returns.
   */
  public final EasyUpdateAdapter __updateAdapterOfEasy;

  /**
   * Reusable single-argument statement that loadEasy binds with an id and executes; it must be
   * handed back with release after each acquire.
   */
  public final EasyDeleteByAdBlockBelowQuery __preparedStmtOfDeleteById;

  /**
   * Argument-free statement executed by clear(); acquired and released around each run like the
   * other prepared statements.
   */
  public final EasyDeleteAllQuery __preparedStmtOfClear;

  /**
   * Reusable single-argument statement run by delete(long) after binding its id.
   */
  public final EasyDeleteMpeg2BelowQuery __preparedStmtOfDeleteByQuery;

  /**
   * Converts the stored int of column mpeg_2_audio_layer_2 back into a MediaType for every row
   * read by the query methods.
   */
  public final AudioLayer2Converter __mediaTypeConverter = new AudioLayer2Converter();

  /**
   * All helpers are built against the same database before any method runs, so the statements they
   * prepare target the instance passed here.
   */
  public EasyDaoImpl(ResultDb_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfEasyFile = new EasyInsertIgnoreAdapter(this, __db);
    this.__insertionAdapterOfEasy = new EasyInsertReplaceAdapter(this, __db);
    new EasySwapAdapter(__db);
    this.__updateAdapterOfEasy = new EasyUpdateAdapter(this, __db);
    new EasyDeleteByAc3Query(__db);
    this.__preparedStmtOfDeleteById = new EasyDeleteByAdBlockBelowQuery(__db);
    new EasyDeleteByAdBlockInQuery(__db);
    this.__preparedStmtOfClear = new EasyDeleteAllQuery(__db);
    this.__preparedStmtOfDeleteByQuery = new EasyDeleteMpeg2BelowQuery(__db);
  }

  @Override
  public List<EasyFile> loadLatest(final int type, final String name) {
    // The first placeholder filters mpeg_1_audio_layer_1 by name, the second filters
    // mpeg_2_audio_layer_2 by type, and rows are ordered by ad_block from largest down.
    final String _sql = "SELECT * FROM easy WHERE mpeg_1_audio_layer_1 = ? AND mpeg_2_audio_layer_2 = ? ORDER BY ad_block DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name is bound as SQL NULL; since "= NULL" is never true in SQL, that call returns an
    // empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // LIMIT is bound to the constant 1, so the list holds at most the one row with the highest
    // ad_block, whatever the caller passes.
    _statement.bindLong(_argIndex, 1);
    // Blocking query; Room rejects it when the current thread is inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_notifications");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "splice");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "webm");
      // getCount sizes the list up front so it never grows while rows are added.
      final List<EasyFile> _result = new ArrayList<EasyFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EasyFile _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Text columns are checked with isNull first so a SQL NULL becomes a Java null rather than
        // whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfId1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfId1);
        }
        final String _tmpUrl;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final long _tmpNumber;
        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
        final boolean _tmpDebug;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDebug);
        // The flag is stored as an integer and any non-zero value reads as true, so 1 and 2 both
        // give true and only 0 gives false.
        _tmpDebug = _tmp != 0;
        final MediaType _tmpProgram;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProgram);
        // The stored int is handed to the converter unchecked; how unknown values are treated is
        // decided there.
        _tmpProgram = __mediaTypeConverter.fromValue(_tmp_1);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        // Constructor arguments follow the column order ac3, mpeg_1_audio_layer_1,
        // mpeg_1_audio_layer_2, rich_notifications, splice, ad_block, mpeg_2,
        // mpeg_2_audio_layer_2, webm, so a new column must be inserted at the matching position.
        _item = new EasyFile(_tmpId,_tmpName,_tmpId_1,_tmpUrl,_tmpProtocol,_tmpNumber,_tmpDebug,_tmpProgram,_tmpAction);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EasyFile> loadRecords(final int limit) {
    // Returns rows whose mpeg_2 flag is 0, that is, rows that add has not yet set to 1, newest
    // ad_block first.
    final String _sql = "SELECT * FROM easy WHERE mpeg_2 = ? ORDER BY ad_block DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, 0);
    _argIndex = 2;
    // limit becomes the SQL LIMIT; for example limit 20 with 50 unflagged rows returns the 20 with
    // the largest ad_block, and SQLite treats a negative LIMIT as no limit.
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_notifications");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "splice");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "webm");
      final List<EasyFile> _result = new ArrayList<EasyFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EasyFile _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfId1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfId1);
        }
        final String _tmpUrl;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final long _tmpNumber;
        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
        final boolean _tmpDebug;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDebug);
        _tmpDebug = _tmp != 0;
        final MediaType _tmpProgram;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProgram);
        _tmpProgram = __mediaTypeConverter.fromValue(_tmp_1);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item = new EasyFile(_tmpId,_tmpName,_tmpId_1,_tmpUrl,_tmpProtocol,_tmpNumber,_tmpDebug,_tmpProgram,_tmpAction);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long append(final Entity note) {
    // The cast throws ClassCastException if the Entity passed in is not an EasyFile, before any
    // transaction is opened.
    final EasyFile _entity = (EasyFile) note;
    this.__db.assertNotSuspendingTransaction();
    // The transaction wraps a single insert so that a failure inside the adapter rolls back
    // instead of leaving a partial write.
    this.__db.beginTransaction();
    try {
      final long _result = this.__insertAdapterOfEasyFile.insertAndReturnId(_entity);
      // Reached only if the insert did not throw; without it endTransaction would roll the insert
      // back even on success.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int loadEasy(final long id) {
    this.__db.assertNotSuspendingTransaction();
    // The pooled statement is taken before the transaction opens and returned in finally, so a
    // reused statement is never left bound to an old id.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the statement changed, which becomes the
      // method's result; 0 means no row matched.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int delete(final long id) {
    this.__db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release order as loadEasy, but with the statement held in
    // __preparedStmtOfDeleteByQuery.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByQuery.release(_stmt);
    }
  }

  @Override
  public long clear(final Entity note) {
    // Casts and then inserts through __insertionAdapterOfEasy, returning the id that adapter
    // reports for the row.
    final EasyFile _entity = (EasyFile) note;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final long _result = this.__insertionAdapterOfEasy.insertAndReturnId(_entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int upgrade(final Item note) {
    // The cast through Object compiles because Item and EasyFile are unrelated static types; at
    // run time it throws ClassCastException unless the argument is an EasyFile.
    final EasyFile _entity = (EasyFile) (Object) note;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final int _result = this.__updateAdapterOfEasy.handle(_entity);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Long> delete(final List<? extends EasyFile> mediaFiles) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception part way rolls back every
      // element; the returned ids follow the list's order.
      final List<Long> _result = this.__insertionAdapterOfEasy.insertAndReturnIdsList(mediaFiles);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Long> append(final List<? extends EasyFile> regularFiles) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Batch counterpart of append(Entity): one transaction, one id per element, in input order.
      final List<Long> _result = this.__insertAdapterOfEasyFile.insertAndReturnIdsList(regularFiles);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Marks the rows whose ac3 is in mediaFiles by setting mpeg_2 to 1, which removes them from
   * loadRecords results; returns the number of rows changed.
   */
  @Override
  public int add(final ArrayList<Long> mediaFiles) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE easy SET mpeg_2 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE ac3 in (");
    final int _inputSize = mediaFiles.size();
    // For example three ids give "UPDATE easy SET mpeg_2 = ? WHERE ac3 in (?,?,?)", with the flag
    // at argument 1 and the ids at arguments 2 to 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    // The flag value is bound as argument 1, which is why the id arguments start at 2.
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    for (Long _item : mediaFiles) {
      // A null id is bound as NULL; "ac3 IN (NULL)" is never true, so that entry changes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The SQL is compiled and bound before the transaction begins; only the execution runs inside
    // it.
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int replace(final List<Long> videos) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes every row whose ac3 is listed; for example ids 4 and 9 build "DELETE FROM easy WHERE
    // ac3 IN (?,?)" and the result counts the rows removed.
    _stringBuilder.append("DELETE FROM easy WHERE ac3 IN (");
    final int _inputSize = videos.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from argument 1 in list order, one placeholder per element, including
    // duplicates.
    for (Long _item : videos) {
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

  @Override
  public Entity queryById(final long id) {
    // An IN list holding one placeholder matches exactly as equality on ac3 would.
    final String _sql = "SELECT * FROM easy WHERE ac3 IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_notifications");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "splice");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "webm");
      final EasyFile _result;
      // moveToFirst is false on an empty result, in which case the method returns null instead of
      // an EasyFile.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfId1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfId1);
        }
        final String _tmpUrl;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final long _tmpNumber;
        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
        final boolean _tmpDebug;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDebug);
        _tmpDebug = _tmp != 0;
        final MediaType _tmpProgram;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProgram);
        _tmpProgram = __mediaTypeConverter.fromValue(_tmp_1);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _result = new EasyFile(_tmpId,_tmpName,_tmpId_1,_tmpUrl,_tmpProtocol,_tmpNumber,_tmpDebug,_tmpProgram,_tmpAction);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public Entity load(final String name, final int duration) {
    // Whatever reads or writes the EasyDao version of load performs are committed together or
    // rolled back together if it throws.
    this.__db.beginTransaction();
    try {
      // The result is cast to EasyFile before committing, so a different Entity type throws and
      // the transaction rolls back.
      final EasyFile _result = (EasyFile) EasyDaoImpl.super.load(name, duration);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      // The changed-row count is discarded because this method returns nothing.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<EasyFile> findAll(final int offset) {
    // Despite its name, offset is bound as the LIMIT, so it caps how many of the newest ad_block
    // rows are returned rather than skipping any.
    final String _sql = "SELECT * FROM easy ORDER BY ad_block DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_notifications");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "splice");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "webm");
      final List<EasyFile> _result = new ArrayList<EasyFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EasyFile _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfId1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfId1);
        }
        final String _tmpUrl;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final long _tmpNumber;
        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
        final boolean _tmpDebug;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDebug);
        _tmpDebug = _tmp != 0;
        final MediaType _tmpProgram;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProgram);
        _tmpProgram = __mediaTypeConverter.fromValue(_tmp_1);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item = new EasyFile(_tmpId,_tmpName,_tmpId_1,_tmpUrl,_tmpProtocol,_tmpNumber,_tmpDebug,_tmpProgram,_tmpAction);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Entity file(final long files) {
    // Picks the row whose mpeg_1_audio_layer_2 is closest to files; with stored values 10, 25 and
    // 40 and files 30, the distances are 20, 5 and 10, so the row with 25 is returned.
    final String _sql = "SELECT * FROM easy ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, files);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_notifications");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "splice");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "webm");
      final EasyFile _result;
      // An empty table yields null; when two rows are equally close, the query does not fix which
      // one comes first.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfId1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfId1);
        }
        final String _tmpUrl;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final long _tmpNumber;
        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
        final boolean _tmpDebug;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDebug);
        _tmpDebug = _tmp != 0;
        final MediaType _tmpProgram;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProgram);
        _tmpProgram = __mediaTypeConverter.fromValue(_tmp_1);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _result = new EasyFile(_tmpId,_tmpName,_tmpId_1,_tmpUrl,_tmpProtocol,_tmpNumber,_tmpDebug,_tmpProgram,_tmpAction);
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
  public Entity load(final String album, final long files) {
    // Like file(long), but only among rows whose mpeg_1_audio_layer_1 equals album, returning the
    // one whose mpeg_1_audio_layer_2 is nearest to files.
    final String _sql = "SELECT * FROM easy WHERE mpeg_1_audio_layer_1 = ? ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding NULL for a null album makes the equality never true, so the method returns null.
    if (album == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, files);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rich_notifications");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "splice");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
      final int _cursorIndexOfDebug = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "webm");
      final EasyFile _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfId1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfId1);
        }
        final String _tmpUrl;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final long _tmpNumber;
        _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
        final boolean _tmpDebug;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDebug);
        _tmpDebug = _tmp != 0;
        final MediaType _tmpProgram;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProgram);
        _tmpProgram = __mediaTypeConverter.fromValue(_tmp_1);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _result = new EasyFile(_tmpId,_tmpName,_tmpId_1,_tmpUrl,_tmpProtocol,_tmpNumber,_tmpDebug,_tmpProgram,_tmpAction);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
