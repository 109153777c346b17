/*
 * Reads and writes rows of the work_report table as WorkReportEntity objects through the
 * RoomDatabase passed to the constructor. Writes go through statement objects built once in the
 * constructor and reused. Each write method wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception rolls the change back. Reads
 * acquire a pooled RoomSQLiteQuery, bind arguments in placeholder order, and walk the cursor into
 * entities or a single number. They then close the cursor and release the query in a finally
 * block. Queries select by tag, by exclusive time bounds or by the day_month_year string, most
 * list queries return rows newest first, and the day queries return a count or a summed duration.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.db.entity.WorkReportEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method runs against the one database held in __db, so all reads and writes share its
 * connection handling and transaction state.
 */
public class WorkReportDao_Impl implements WorkReportDao {
  private final RoomDatabase __db;

  /**
   * Used by both insert methods; its bind fills the six placeholders of the INSERT from the
   * entity's getters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWorkReportEntity;

  /**
   * Used by delete and deleteAll; rows are matched on id alone, so the other fields of the entity
   * passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorkReportEntity;

  /**
   * One compiled DELETE reused across calls; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkReportsOlderThan;

  public WorkReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkReportEntity = new EntityInsertionAdapter<WorkReportEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind indexes below must stay in the same order. nullif(?, 0)
        // stores NULL when the id is 0 and stores the id itself otherwise. OR REPLACE makes a row
        // that clashes with an existing unique key overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `work_report`(`time`,`tag`,`id`,`duration_millis`,`day_month_year`,`total_sent`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkReportEntity value) {
        stmt.bindLong(1, value.getTime());
        // A null tag is written as SQL NULL through bindNull, and a row stored this way is never
        // matched by the tag = ? lookups further down.
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        // Index 3 feeds the nullif in the query, so an entity whose id is 0 arrives there as NULL.
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getDurationMillis());
        if (value.getDayMonthYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayMonthYear());
        }
        stmt.bindLong(6, value.getTotalSent());
      }
    };
    this.__deletionAdapterOfWorkReportEntity = new EntityDeletionOrUpdateAdapter<WorkReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `work_report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkReportEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteWorkReportsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less-than, so a row whose time equals the bound is kept.
        final String _query = "DELETE FROM work_report WHERE time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<WorkReportEntity> workReportEntities) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // batch back, so either every entity in the list is written or none is.
    __db.beginTransaction();
    try {
      // Each element is bound and executed through the same compiled statement inside this one
      // transaction.
      __insertionAdapterOfWorkReportEntity.insert(workReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(WorkReportEntity workReportEntity) {
    // Even a single insert runs in its own transaction, so a failure leaves the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkReportEntity.insert(workReportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<WorkReportEntity> workReportEntities) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id, and an id with no matching row simply deletes nothing.
      // The row count that handleMultiple returns is dropped, since the method returns nothing.
      __deletionAdapterOfWorkReportEntity.handleMultiple(workReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WorkReportEntity workReport) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded here.
      __deletionAdapterOfWorkReportEntity.handle(workReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWorkReportsOlderThan(long sinceWhen) {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns to the pool whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkReportsOlderThan.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sinceWhen);
      // Returns the number of rows removed. For example, rows at times 50, 150 and 250 with
      // sinceWhen 150 delete only the row at 50 and return 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkReportsOlderThan.release(_stmt);
    }
  }

  @Override
  public int countWorkReports() {
    final String _sql = "SELECT COUNT(*) FROM work_report";
    // The second argument is the number of placeholders in the SQL. The pooled query must be
    // released only after the cursor is closed, which is the order used in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // COUNT(*) yields one row even on an empty table, so an empty table reads as 0. The else
      // branch also returns 0 if the cursor has no row.
      if(_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else  {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkReportEntity> loadWorkReports(long limit) {
    // Rows come back newest first by time. A limit of 0 gives an empty list, and a negative limit
    // means no limit in SQLite.
    final String _sql = "SELECT * FROM work_report ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, not position, so the reads below do not depend on column order
      // in the table. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDurationMillis = _cursor.getColumnIndexOrThrow("duration_millis");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfTotalSent = _cursor.getColumnIndexOrThrow("total_sent");
      // getCount sizes the list to the number of rows the cursor holds, so it does not grow while
      // filling.
      final List<WorkReportEntity> _result = new ArrayList<WorkReportEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in ORDER BY
      // order.
      while(_cursor.moveToNext()) {
        final WorkReportEntity _item;
        _item = new WorkReportEntity();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTag;
        // getString gives null for a NULL tag, so a returned entity may carry a null tag.
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDurationMillis;
        _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
        _item.setDurationMillis(_tmpDurationMillis);
        final String _tmpDayMonthYear;
        _tmpDayMonthYear = _cursor.getString(_cursorIndexOfDayMonthYear);
        _item.setDayMonthYear(_tmpDayMonthYear);
        final int _tmpTotalSent;
        _tmpTotalSent = _cursor.getInt(_cursorIndexOfTotalSent);
        _item.setTotalSent(_tmpTotalSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countWorkReportsBetweenTimesForTag(String tag, long lower, long upper) {
    // Both bounds are exclusive. With lower 100 and upper 200, rows at 101 through 199 are counted
    // and rows at 100 or 200 are not.
    final String _sql = "SELECT COUNT(*) FROM work_report WHERE time > ? and time < ? and tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lower);
    _argIndex = 2;
    _statement.bindLong(_argIndex, upper);
    _argIndex = 3;
    // A null tag binds NULL, and tag = NULL is never true in SQL, so the count for a null tag is
    // 0.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      if(_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else  {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkReportEntity> loadWorkReportsBetweenTimes(String tag, long lower, long upper,
      long limit) {
    // Uses the same exclusive window and tag match as countWorkReportsBetweenTimesForTag, newest
    // first and capped at limit. The count from that method can therefore exceed this list's size
    // when limit is smaller.
    final String _sql = "SELECT * FROM work_report WHERE time > ? and time < ? and tag = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lower);
    _argIndex = 2;
    _statement.bindLong(_argIndex, upper);
    _argIndex = 3;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // The limit is bound last because its placeholder comes after the WHERE ones, and bind indexes
    // must follow placeholder order in the SQL.
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDurationMillis = _cursor.getColumnIndexOrThrow("duration_millis");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfTotalSent = _cursor.getColumnIndexOrThrow("total_sent");
      final List<WorkReportEntity> _result = new ArrayList<WorkReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkReportEntity _item;
        _item = new WorkReportEntity();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDurationMillis;
        _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
        _item.setDurationMillis(_tmpDurationMillis);
        final String _tmpDayMonthYear;
        _tmpDayMonthYear = _cursor.getString(_cursorIndexOfDayMonthYear);
        _item.setDayMonthYear(_tmpDayMonthYear);
        final int _tmpTotalSent;
        _tmpTotalSent = _cursor.getInt(_cursorIndexOfTotalSent);
        _item.setTotalSent(_tmpTotalSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkReportEntity loadMostRecentWorkReport(String tag) {
    // time DESC with LIMIT 1 keeps only the newest row. If two rows share the top time, SQL does
    // not define which of them is returned.
    final String _sql = "SELECT * FROM work_report WHERE tag = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDurationMillis = _cursor.getColumnIndexOrThrow("duration_millis");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfTotalSent = _cursor.getColumnIndexOrThrow("total_sent");
      final WorkReportEntity _result;
      // When no row matches, including every call with a null tag, the method returns null instead
      // of an entity.
      if(_cursor.moveToFirst()) {
        _result = new WorkReportEntity();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpDurationMillis;
        _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
        _result.setDurationMillis(_tmpDurationMillis);
        final String _tmpDayMonthYear;
        _tmpDayMonthYear = _cursor.getString(_cursorIndexOfDayMonthYear);
        _result.setDayMonthYear(_tmpDayMonthYear);
        final int _tmpTotalSent;
        _tmpTotalSent = _cursor.getInt(_cursorIndexOfTotalSent);
        _result.setTotalSent(_tmpTotalSent);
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
  public int countWorkReportsForTag(String tag) {
    // COUNT(id) counts only rows whose id is not NULL, unlike COUNT(*) in countWorkReports.
    final String _sql = "SELECT COUNT(id) FROM work_report WHERE tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      if(_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else  {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countWorkReportsForTagAndDay(String tag, String dayMonthYear) {
    // Rows are filtered by tag, then grouped by day, and only the group equal to dayMonthYear is
    // kept, so at most one row comes back. With no row for that tag and day there is no group, the
    // cursor is empty and the else branch returns 0.
    final String _sql = "SELECT COUNT(id) FROM work_report WHERE tag = ? GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    // A null dayMonthYear makes the HAVING test compare against NULL, which no group passes, so
    // the result is 0.
    if (dayMonthYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayMonthYear);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      if(_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else  {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkReportEntity> loadWorkReportsForTag(String tag, long limit) {
    // Works like loadWorkReports but only for rows whose tag equals the argument; a null tag
    // yields an empty list.
    final String _sql = "SELECT * FROM work_report WHERE tag = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDurationMillis = _cursor.getColumnIndexOrThrow("duration_millis");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfTotalSent = _cursor.getColumnIndexOrThrow("total_sent");
      final List<WorkReportEntity> _result = new ArrayList<WorkReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkReportEntity _item;
        _item = new WorkReportEntity();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDurationMillis;
        _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
        _item.setDurationMillis(_tmpDurationMillis);
        final String _tmpDayMonthYear;
        _tmpDayMonthYear = _cursor.getString(_cursorIndexOfDayMonthYear);
        _item.setDayMonthYear(_tmpDayMonthYear);
        final int _tmpTotalSent;
        _tmpTotalSent = _cursor.getInt(_cursorIndexOfTotalSent);
        _item.setTotalSent(_tmpTotalSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countWorkReportsOlderThan(long time) {
    // Counts rows strictly older than time; a row whose time equals it is excluded.
    final String _sql = "SELECT COUNT(*) FROM work_report WHERE time < ?";
    // The single placeholder is the time bound, bound at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      if(_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else  {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkReportEntity> loadWorkReportsOlderThan(long time, long limit) {
    // There is no ORDER BY here, so SQL does not define which matching rows are kept when more
    // than limit match. The time bound is strictly less-than, as in countWorkReportsOlderThan.
    final String _sql = "SELECT * FROM work_report WHERE time < ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    // The limit caps how many rows come back. A negative value removes the cap, as in
    // loadWorkReports.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDurationMillis = _cursor.getColumnIndexOrThrow("duration_millis");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfTotalSent = _cursor.getColumnIndexOrThrow("total_sent");
      final List<WorkReportEntity> _result = new ArrayList<WorkReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkReportEntity _item;
        _item = new WorkReportEntity();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDurationMillis;
        _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
        _item.setDurationMillis(_tmpDurationMillis);
        final String _tmpDayMonthYear;
        _tmpDayMonthYear = _cursor.getString(_cursorIndexOfDayMonthYear);
        _item.setDayMonthYear(_tmpDayMonthYear);
        final int _tmpTotalSent;
        _tmpTotalSent = _cursor.getInt(_cursorIndexOfTotalSent);
        _item.setTotalSent(_tmpTotalSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long durationMillisForTagAndDay(String tag, String dayMonthYear) {
    // Has the same single-group shape as countWorkReportsForTagAndDay but sums durations. For
    // example, three rows for the tag on that day with 1000, 2500 and 500 ms give 4000.
    final String _sql = "SELECT sum(duration_millis) FROM work_report WHERE tag = ? GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    if (dayMonthYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayMonthYear);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // A null result has two sources: with no group for that tag and day the cursor is empty, and
      // SUM over a group whose duration_millis values are all NULL is NULL.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // isNull is checked first so a NULL sum stays null in the Long instead of going through
        // getLong.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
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
  public Long durationMillisForDay(String dayMonthYear) {
    // Sums the durations of every tag for the day, unlike durationMillisForTagAndDay. The result
    // is null, not 0, when no row has that day.
    final String _sql = "SELECT sum(duration_millis) FROM work_report GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dayMonthYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayMonthYear);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        // An empty cursor means no row carries this day string, including when dayMonthYear is
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
