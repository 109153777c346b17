/*
 * Maps ExceptionLog objects to and from the exception_log table of a Room database, as a subclass
 * of ExceptionLogDao. Writes go through adapters and shared statements built once in the
 * constructor and reused. Each write runs between beginTransaction and endTransaction, so it
 * commits only if setTransactionSuccessful is reached. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, resolve column indexes by name, copy cursor rows into new ExceptionLog objects,
 * then close the cursor and release the query in finally. Two superclass methods are wrapped in a
 * transaction so that everything they do commits or rolls back together, and the row count is
 * offered both directly and as an RxJava Single.
 */
package io.vallelin.xlog.persistence.exceptionlog;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.xlog.data.ExceptionLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one database handle and four reusable write helpers, all created in the constructor; the
 * read methods need no field but the database because each builds its own query per call.
 */
@SuppressWarnings("unchecked")
public class ExceptionLogDao_Impl extends ExceptionLogDao {
  /**
   * Every statement, cursor and transaction in this class goes through this database, and the
   * adapters below are bound to the same instance, so their writes join the transactions opened
   * here.
   */
  private final RoomDatabase __db;

  /**
   * Owns the upsert statement; calling insert on it binds one ExceptionLog through bind below and
   * executes it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExceptionLog;

  /**
   * Owns the delete-by-id statement; handleMultiple binds and runs it once per element of the list
   * it is given.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExceptionLog;

  /**
   * Handed out through acquire and released after use, so repeated age-based purges can reuse a
   * compiled statement instead of preparing the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExceptionLogsOlderThan;

  /**
   * Same acquire and release contract as the age-based purge, for the unconditional delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the helper objects against the given database; no SQL is executed during
   * construction.
   */
  public ExceptionLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExceptionLog = new EntityInsertionAdapter<ExceptionLog>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 17 placeholders must stay in the same order as the bind indexes
        // below. nullif turns an id of 0 into NULL before it reaches the table, while any other id
        // is stored as given, and OR REPLACE then overwrites an existing row that conflicts on a
        // unique key. For example, id 42 replaces the stored row 42, and id 0 is written with a
        // NULL id.
        return "INSERT OR REPLACE INTO `exception_log`(`id`,`error`,`fatal`,`priority`,`uncaught`,`sdk_version`,`device_model`,`manufacturer`,`last_seen_at`,`total`,`first_seen_at`,`class_name`,`line_number`,`app_version`,`os_version`,`stack_trace`,`install_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExceptionLog value) {
        // The id is bound as is; the 0-to-NULL conversion happens inside SQLite through nullif,
        // not in Java.
        stmt.bindLong(1, value.getId());
        // Nullable text columns are bound explicitly as NULL, and the same pattern repeats for
        // every String field below.
        if (value.getError() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getError());
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0; the readers below turn any
        // nonzero value back into true.
        stmt.bindLong(3, value.getFatal() ? 1L : 0L);
        // priority is a boxed Integer, so null stays distinct from 0; the lookup that filters on
        // priority IS NULL depends on that NULL reaching the table.
        if (value.getPriority() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPriority());
        }
        stmt.bindLong(5, value.getUncaught() ? 1L : 0L);
        if (value.getSdkVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSdkVersion());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceModel());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getManufacturer());
        }
        // Timestamps, total and line number are primitives, so they are always bound as numbers
        // and never as NULL.
        stmt.bindLong(9, value.getLastSeenAt());
        stmt.bindLong(10, value.getTotal());
        stmt.bindLong(11, value.getFirstSeenAt());
        if (value.getClassName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClassName());
        }
        stmt.bindLong(13, value.getLineNumber());
        if (value.getAppVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppVersion());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOsVersion());
        }
        if (value.getStackTrace() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStackTrace());
        }
        // Index 17 must remain the last placeholder, matching install_id at the end of the column
        // list.
        if (value.getInstall_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInstall_id());
        }
      }
    };
    this.__deletionAdapterOfExceptionLog = new EntityDeletionOrUpdateAdapter<ExceptionLog>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so other fields of the passed object have no effect on
        // which row is deleted.
        return "DELETE FROM `exception_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExceptionLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteExceptionLogsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than on first_seen_at: with a cutoff of 1000, a row first seen at 999 is
        // deleted and one at 1000 is kept, whatever its last_seen_at.
        String _query = "DELETE FROM exception_log WHERE first_seen_at < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        String _query = "DELETE FROM exception_log";
        return _query;
      }
    };
  }

  /**
   * If a transaction is already open on this thread, this one nests inside it, and the write only
   * becomes permanent when the outer transaction commits.
   */
  @Override
  public void insert(ExceptionLog exceptionLog) {
    this.__db.beginTransaction();
    try {
      // If binding or executing throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the write back.
      __insertionAdapterOfExceptionLog.insert(exceptionLog);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The whole list is deleted as one unit: a failure on any element rolls back the deletes already
   * done, and an empty list runs no statement at all.
   */
  @Override
  public void deleteExceptionLogs(List<ExceptionLog> exceptionLogs) {
    this.__db.beginTransaction();
    try {
      __deletionAdapterOfExceptionLog.handleMultiple(exceptionLogs);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The superclass lookup runs inside a transaction; the return inside try still passes through
   * finally, so the transaction ends after the result is taken and before it reaches the caller.
   */
  @Override
  public ExceptionLog getExistingExceptionLog(ExceptionLog exceptionLog) {
    this.__db.beginTransaction();
    try {
      ExceptionLog _result = super.getExistingExceptionLog(exceptionLog);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Makes the superclass work atomic: if it throws after some statements have run, endTransaction
   * without the success flag rolls all of them back.
   */
  @Override
  public void incrementAndInsert(ExceptionLog exceptionLog) {
    this.__db.beginTransaction();
    try {
      super.incrementAndInsert(exceptionLog);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteExceptionLogsOlderThan(long timestamp) {
    // Acquired before beginTransaction and released last in finally, after endTransaction, so the
    // shared statement stays in use for the whole transaction and is returned even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExceptionLogsOlderThan.acquire();
    this.__db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, timestamp);
      // The number of deleted rows from executeUpdateDelete is not passed on, because the method
      // returns void.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteExceptionLogsOlderThan.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction and release order as the age-based purge, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Finds one row whose error matches the given LIKE pattern and whose priority is absent. The
   * argument is a pattern, so % and _ act as wildcards, and SQLite compares ASCII letters without
   * regard to case by default: "timeout%" matches a stored "Timeout after 30s". Returns null when
   * no row qualifies.
   */
  @Override
  public ExceptionLog getExceptionLogWithNullPriority(String error) {
    // IS NULL is needed because priority = NULL is never true in SQL; LIMIT 1 without ORDER BY
    // yields whichever matching row SQLite reaches first.
    final String _sql = "SELECT * FROM exception_log WHERE error LIKE ? AND priority is NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null error binds NULL, and error LIKE NULL evaluates to NULL, so no row matches and the
    // method returns null.
    if (error == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, error);
    }
    // The query runs on the calling thread as soon as this line is reached.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws IllegalArgumentException here instead of yielding a half-filled object.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
      final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
      final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
      final ExceptionLog _result;
      // moveToFirst is false for an empty result, which is the only path on which this method
      // returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        final boolean _tmpFatal;
        final int _tmp;
        // The stored 1 or 0 comes back as an int, and any nonzero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfFatal);
        _tmpFatal = _tmp != 0;
        final Integer _tmpPriority;
        // isNull must be checked first, because getInt would turn a NULL priority into 0, which
        // could not be told apart from a real priority of 0.
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        final boolean _tmpUncaught;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
        _tmpUncaught = _tmp_1 != 0;
        final String _tmpSdkVersion;
        // A NULL text column comes back from getString as null, so the String fields need no
        // separate null check.
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        final long _tmpLastSeenAt;
        _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final long _tmpFirstSeenAt;
        _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final int _tmpLineNumber;
        _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpStackTrace;
        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
        final String _tmpInstall_id;
        _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
        // Argument order must follow the ExceptionLog constructor, which here mirrors the column
        // order of the insert statement.
        _result = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even if mapping the row throws; the pooled query is released only after the
      // cursor that came from it is closed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like the null-priority lookup, but requires an exact priority; since an int cannot be NULL,
   * rows without a priority are never returned here. With error "crash%" and priority 2, the
   * result is the first row whose error starts with crash and whose priority is 2, or null.
   */
  @Override
  public ExceptionLog getExceptionLogWithPriority(String error, int priority) {
    final String _sql = "SELECT * FROM exception_log WHERE error LIKE ? AND priority = ? LIMIT 1";
    // The 2 sizes the pooled query for two arguments, matching the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (error == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, error);
    }
    _argIndex = 2;
    // The int priority is widened to long for binding; SQLite compares it with the stored integer
    // value.
    _statement.bindLong(_argIndex, priority);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
      final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
      final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
      final ExceptionLog _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        final boolean _tmpFatal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFatal);
        _tmpFatal = _tmp != 0;
        final Integer _tmpPriority;
        // Even though the query requires a priority, the column is still read through the nullable
        // path used by every reader in this class.
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        final boolean _tmpUncaught;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
        _tmpUncaught = _tmp_1 != 0;
        final String _tmpSdkVersion;
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        final long _tmpLastSeenAt;
        _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final long _tmpFirstSeenAt;
        _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final int _tmpLineNumber;
        _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpStackTrace;
        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
        final String _tmpInstall_id;
        _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
        _result = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
      } else {
        _result = null;
      }
      // At most one object comes back, because of LIMIT 1; callers get null rather than an
      // exception when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both flags must match exactly, so there is no way to ask for either value. With limit 5, fatal
   * true and uncaught false, only rows stored with fatal = 1 and uncaught = 0 are read, five at
   * most. A limit of 0 returns an empty list, and in SQLite a negative limit removes the upper
   * bound.
   */
  @Override
  public List<ExceptionLog> getExceptionLogs(int limit, boolean fatal, boolean uncaught) {
    // There is no ORDER BY, so the query does not define which matching rows fill the limit.
    final String _sql = "SELECT * FROM exception_log WHERE fatal = ? AND uncaught = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatal ? 1L : 0L);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uncaught ? 1L : 0L);
    _argIndex = 3;
    // limit is bound last because its placeholder comes last in the SQL.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
      final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
      final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
      // The list is sized from the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<ExceptionLog> _result = new ArrayList<ExceptionLog>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row including the
      // first; an empty result gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final ExceptionLog _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        final boolean _tmpFatal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFatal);
        _tmpFatal = _tmp != 0;
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        final boolean _tmpUncaught;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
        _tmpUncaught = _tmp_1 != 0;
        final String _tmpSdkVersion;
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        final long _tmpLastSeenAt;
        _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final long _tmpFirstSeenAt;
        _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final int _tmpLineNumber;
        _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpStackTrace;
        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
        final String _tmpInstall_id;
        _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
        _item = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows that getExceptionLogs(limit, fatal, uncaught) would read with no limit, so
   * comparing the two shows whether a returned list was cut short.
   */
  @Override
  public int countExceptionLogs(boolean fatal, boolean uncaught) {
    final String _sql = "SELECT COUNT(*) FROM exception_log WHERE fatal = ? AND uncaught = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fatal ? 1L : 0L);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uncaught ? 1L : 0L);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 fallback covers a case this query does
      // not produce.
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
   * Filters on uncaught alone, so fatal and non-fatal rows both appear, up to limit, in no defined
   * order.
   */
  @Override
  public List<ExceptionLog> getExceptionLogs(int limit, boolean uncaught) {
    final String _sql = "SELECT * FROM exception_log WHERE uncaught = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uncaught ? 1L : 0L);
    _argIndex = 2;
    // The limit follows the flag, matching the placeholder order in the SQL.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
      final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
      final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
      final List<ExceptionLog> _result = new ArrayList<ExceptionLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExceptionLog _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        final boolean _tmpFatal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFatal);
        _tmpFatal = _tmp != 0;
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        final boolean _tmpUncaught;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
        _tmpUncaught = _tmp_1 != 0;
        final String _tmpSdkVersion;
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        final long _tmpLastSeenAt;
        _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final long _tmpFirstSeenAt;
        _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final int _tmpLineNumber;
        _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpStackTrace;
        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
        final String _tmpInstall_id;
        _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
        // Each row becomes a new object; nothing is shared between items or kept after the cursor
        // closes.
        _item = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows the uncaught-only list would read without a limit: with uncaught false, every
   * row stored with uncaught = 0, fatal or not.
   */
  @Override
  public int countExceptionLogs(boolean uncaught) {
    final String _sql = "SELECT COUNT(*) FROM exception_log WHERE uncaught = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uncaught ? 1L : 0L);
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
   * Exact match on priority, so rows whose priority is NULL are never counted, because NULL = ? is
   * not true for any bound value.
   */
  @Override
  public int countExceptionLogsWithPriority(int priority) {
    final String _sql = "SELECT COUNT(*) FROM exception_log WHERE priority = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, priority);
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
   * Reads up to limit rows with the given priority, in no defined order;
   * countExceptionLogsWithPriority gives the total for the same filter.
   */
  @Override
  public List<ExceptionLog> getExceptionLogsWithPriority(int limit, int priority) {
    final String _sql = "SELECT * FROM exception_log WHERE priority = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Priority is bound first and limit second, each index following the position of its
    // placeholder in the SQL string.
    _statement.bindLong(_argIndex, priority);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
      final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
      final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
      final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
      final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
      final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
      final List<ExceptionLog> _result = new ArrayList<ExceptionLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExceptionLog _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpError;
        _tmpError = _cursor.getString(_cursorIndexOfError);
        final boolean _tmpFatal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFatal);
        _tmpFatal = _tmp != 0;
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        final boolean _tmpUncaught;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
        _tmpUncaught = _tmp_1 != 0;
        final String _tmpSdkVersion;
        _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        final String _tmpManufacturer;
        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        final long _tmpLastSeenAt;
        _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final long _tmpFirstSeenAt;
        _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        final int _tmpLineNumber;
        _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        final String _tmpStackTrace;
        _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
        final String _tmpInstall_id;
        _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
        _item = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Nothing is queried when this method is called: the statement is acquired now, and the count
   * runs on whichever thread subscribes, once per subscription.
   */
  @Override
  public io.reactivex.Single<Long> getCount() {
    final String _sql = "SELECT COUNT(*) FROM exception_log";
    // Acquired eagerly and captured by the callable, so every subscription reuses this one
    // statement; it goes back to the pool only when the callable is finalized, not after each
    // call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return io.reactivex.Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // COUNT(*) is never NULL in SQLite, and a Single cannot emit null, so a null result is
            // turned into an error below instead of being returned.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            // fromCallable delivers this exception to the subscriber as an error signal; it is not
            // thrown to whoever called getCount.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed per call; the statement stays available for later
          // subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release is tied to garbage collection of the callable, so its timing depends on when
        // the Single and its callable become unreachable.
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getCount: same SQL, run at once on the calling thread, returning 0
   * instead of an error for an empty result and releasing the statement before it returns.
   */
  @Override
  public long count() {
    final String _sql = "SELECT COUNT(*) FROM exception_log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
