package io.vallelin.xlog.persistence;

import android.arch.b.b.d_2;
import android.arch.b.b.d.b_2;
import android.arch.b.b.o;
import android.arch.b.b.w;
import android.arch.b.b.y;

import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao;
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class XLogDb_Impl extends XLogDb {
  private volatile ExceptionLogDao _exceptionLogDao;

  @Override
  protected android.arch.b.a.d createOpenHelper(d_2 configuration) {
    final y _openCallback = new y(configuration, new y.a_2(20200) {
      @Override
      public void createAllTables(android.arch.b.a.c _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `exception_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error` TEXT NOT NULL, `fatal` INTEGER NOT NULL, `priority` INTEGER, `uncaught` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `device_model` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `last_seen_at` INTEGER NOT NULL, `total` INTEGER NOT NULL, `first_seen_at` INTEGER NOT NULL, `class_name` TEXT NOT NULL, `line_number` INTEGER NOT NULL, `app_version` TEXT NOT NULL, `os_version` TEXT NOT NULL, `stack_trace` TEXT NOT NULL, `install_id` TEXT NOT NULL)");
        // The pair (error, priority) must be unique. SQLite treats NULLs as distinct in unique
        // indexes, so two rows with the same error and a NULL priority can coexist.
        _db.c("CREATE UNIQUE INDEX `index_exception_log_error_priority` ON `exception_log` (`error`, `priority`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is the same string passed as the first argument after the callback.
        // A schema change must update both.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"67c48294485b850c3bad1413fd65b1f1\")");
      }

      @Override
      public void dropAllTables(android.arch.b.a.c _db) {
        _db.c("DROP TABLE IF EXISTS `exception_log`");
      }

      @Override
      protected void onCreate(android.arch.b.a.c _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((w.b_2) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.b.a.c _db) {
        // mDatabase is assigned before the tracker and callbacks run, so they see the opened
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((w.b_2) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.b.a.c _db) {
        final HashMap<String, b_2.a_2> _columnsExceptionLog = new HashMap<String, b_2.a_2>(17);
        _columnsExceptionLog.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsExceptionLog.put("error", new b_2.a_2("error", "TEXT", true, 0));
        _columnsExceptionLog.put("fatal", new b_2.a_2("fatal", "INTEGER", true, 0));
        // priority is the only column declared nullable, matching the absence of NOT NULL on it in
        // the CREATE statement.
        _columnsExceptionLog.put("priority", new b_2.a_2("priority", "INTEGER", false, 0));
        _columnsExceptionLog.put("uncaught", new b_2.a_2("uncaught", "INTEGER", true, 0));
        _columnsExceptionLog.put("sdk_version", new b_2.a_2("sdk_version", "TEXT", true, 0));
        _columnsExceptionLog.put("device_model", new b_2.a_2("device_model", "TEXT", true, 0));
        _columnsExceptionLog.put("manufacturer", new b_2.a_2("manufacturer", "TEXT", true, 0));
        _columnsExceptionLog.put("last_seen_at", new b_2.a_2("last_seen_at", "INTEGER", true, 0));
        _columnsExceptionLog.put("total", new b_2.a_2("total", "INTEGER", true, 0));
        _columnsExceptionLog.put("first_seen_at", new b_2.a_2("first_seen_at", "INTEGER", true, 0));
        _columnsExceptionLog.put("class_name", new b_2.a_2("class_name", "TEXT", true, 0));
        _columnsExceptionLog.put("line_number", new b_2.a_2("line_number", "INTEGER", true, 0));
        _columnsExceptionLog.put("app_version", new b_2.a_2("app_version", "TEXT", true, 0));
        _columnsExceptionLog.put("os_version", new b_2.a_2("os_version", "TEXT", true, 0));
        _columnsExceptionLog.put("stack_trace", new b_2.a_2("stack_trace", "TEXT", true, 0));
        _columnsExceptionLog.put("install_id", new b_2.a_2("install_id", "TEXT", true, 0));
        final HashSet<b_2.b_3> _foreignKeysExceptionLog = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d> _indicesExceptionLog = new HashSet<b_2.d>(1);
        _indicesExceptionLog.add(new b_2.d("index_exception_log_error_priority", true, Arrays.asList("error", "priority")));
        final b_2 _infoExceptionLog = new b_2("exception_log", _columnsExceptionLog, _foreignKeysExceptionLog, _indicesExceptionLog);
        final b_2 _existingExceptionLog = b_2.a(_db, "exception_log");
        // The expected schema must match the CREATE statements above column for column, including
        // the unique index and the nullability of priority. Any difference makes opening the
        // database throw instead of running against an unexpected table.
        if (! _infoExceptionLog.equals(_existingExceptionLog)) {
          throw new IllegalStateException("Migration didn't properly handle exception_log(io.vallelin.xlog.data.ExceptionLog).\n"
                  + " Expected:\n" + _infoExceptionLog + "\n"
                  + " Found:\n" + _existingExceptionLog);
        }
      }
      }, "67c48294485b850c3bad1413fd65b1f1", "8f1d434e6f4b79b28d74087983819de8");
    final android.arch.b.a.d.b_2 _sqliteConfig = android.arch.b.a.d.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final android.arch.b.a.d _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected o createInvalidationTracker() {
    // exception_log is the only table observed. Any table added to the schema must be listed here
    // too.
    return new o(this, "exception_log");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final android.arch.b.a.c _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      _db.c("DELETE FROM `exception_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, after endTransaction, so the checkpoint and VACUUM happen even if
      // the delete fails. SQLite rejects VACUUM inside an open transaction.
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.e()) {
        _db.c("VACUUM");
      }
    }
  }

  @Override
  public ExceptionLogDao exceptionLogDao() {
    // This uses double-checked locking on the volatile field, so concurrent callers share a single
    // DAO instance.
    if (_exceptionLogDao != null) {
      return _exceptionLogDao;
    } else {
      synchronized(this) {
        if(_exceptionLogDao == null) {
          _exceptionLogDao = new ExceptionLogDao_Impl(this);
        }
        return _exceptionLogDao;
      }
    }
  }
}
