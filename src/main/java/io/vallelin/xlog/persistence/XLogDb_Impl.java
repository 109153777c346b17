/*
 * Room's SQLite schema for a single `exception_log` table, plus lazy access to its DAO.
 * `createOpenHelper` builds a `RoomOpenHelper` whose delegate creates, drops and checks the table
 * and forwards open events to registered callbacks. The delegate's `onOpen` stores the opened
 * database and starts the invalidation tracker from `createInvalidationTracker`, which watches the
 * same table. `clearAllTables` and `exceptionLogDao` both work through the open helper and
 * database held by the `XLogDb` base class.
 */
package io.vallelin.xlog.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao;
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class XLogDb_Impl extends XLogDb {
  /**
   * Volatile so the unsynchronized first read in `exceptionLogDao` sees a fully built instance
   * published by another thread.
   */
  private volatile ExceptionLogDao _exceptionLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20200) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exception_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error` TEXT NOT NULL, `fatal` INTEGER NOT NULL, `priority` INTEGER, `uncaught` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `device_model` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `last_seen_at` INTEGER NOT NULL, `total` INTEGER NOT NULL, `first_seen_at` INTEGER NOT NULL, `class_name` TEXT NOT NULL, `line_number` INTEGER NOT NULL, `app_version` TEXT NOT NULL, `os_version` TEXT NOT NULL, `stack_trace` TEXT NOT NULL, `install_id` TEXT NOT NULL)");
        // The unique index on (`error`, `priority`) rejects a second row with the same pair.
        // Because `priority` is nullable and SQLite treats NULLs as distinct in unique indexes,
        // two rows with equal `error` and NULL priority do not conflict.
        _db.execSQL("CREATE UNIQUE INDEX `index_exception_log_error_priority` ON `exception_log` (`error`, `priority`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id with INSERT OR REPLACE keeps exactly one identity row, so recreating the
        // tables overwrites it rather than adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"67c48294485b850c3bad1413fd65b1f1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; `room_master_table` stays and is rewritten by
        // `createAllTables`.
        _db.execSQL("DROP TABLE IF EXISTS `exception_log`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialized and callbacks run, so code
        // reached from them can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape must match `createAllTables` exactly. The last `Column` argument is
        // the primary-key position: 1 for `id` and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsExceptionLog = new HashMap<String, TableInfo.Column>(17);
        _columnsExceptionLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExceptionLog.put("error", new TableInfo.Column("error", "TEXT", true, 0));
        _columnsExceptionLog.put("fatal", new TableInfo.Column("fatal", "INTEGER", true, 0));
        _columnsExceptionLog.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0));
        _columnsExceptionLog.put("uncaught", new TableInfo.Column("uncaught", "INTEGER", true, 0));
        _columnsExceptionLog.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", true, 0));
        _columnsExceptionLog.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0));
        _columnsExceptionLog.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", true, 0));
        _columnsExceptionLog.put("last_seen_at", new TableInfo.Column("last_seen_at", "INTEGER", true, 0));
        _columnsExceptionLog.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsExceptionLog.put("first_seen_at", new TableInfo.Column("first_seen_at", "INTEGER", true, 0));
        _columnsExceptionLog.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0));
        _columnsExceptionLog.put("line_number", new TableInfo.Column("line_number", "INTEGER", true, 0));
        _columnsExceptionLog.put("app_version", new TableInfo.Column("app_version", "TEXT", true, 0));
        _columnsExceptionLog.put("os_version", new TableInfo.Column("os_version", "TEXT", true, 0));
        _columnsExceptionLog.put("stack_trace", new TableInfo.Column("stack_trace", "TEXT", true, 0));
        _columnsExceptionLog.put("install_id", new TableInfo.Column("install_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExceptionLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExceptionLog = new HashSet<TableInfo.Index>(1);
        _indicesExceptionLog.add(new TableInfo.Index("index_exception_log_error_priority", true, Arrays.asList("error", "priority")));
        final TableInfo _infoExceptionLog = new TableInfo("exception_log", _columnsExceptionLog, _foreignKeysExceptionLog, _indicesExceptionLog);
        // `TableInfo.read` inspects the live table, so a migration that leaves a column, type,
        // nullability or the index different from the map above fails here.
        final TableInfo _existingExceptionLog = TableInfo.read(_db, "exception_log");
        // On a mismatch the open is aborted, and the message shows both shapes for comparison.
        if (! _infoExceptionLog.equals(_existingExceptionLog)) {
          throw new IllegalStateException("Migration didn't properly handle exception_log(io.vallelin.xlog.data.ExceptionLog).\n"
                  + " Expected:\n" + _infoExceptionLog + "\n"
                  + " Found:\n" + _existingExceptionLog);
        }
      }
      }, "67c48294485b850c3bad1413fd65b1f1", "8f1d434e6f4b79b28d74087983819de8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Queries that observe `exception_log` are invalidated when this table changes.
    return new InvalidationTracker(this, "exception_log");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `exception_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed. A FULL checkpoint copies the write-ahead log back into the
      // main file so VACUUM can then shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ExceptionLogDao exceptionLogDao() {
    // Double-checked locking: after the first creation, calls return without taking the lock.
    if (_exceptionLogDao != null) {
      return _exceptionLogDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two racing threads still build only one
        // `ExceptionLogDao_Impl`.
        if(_exceptionLogDao == null) {
          _exceptionLogDao = new ExceptionLogDao_Impl(this);
        }
        return _exceptionLogDao;
      }
    }
  }
}
