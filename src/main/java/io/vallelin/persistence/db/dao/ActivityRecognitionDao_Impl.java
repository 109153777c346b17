/*
 * Stores and reads activity-recognition samples in the activity_recog table through Room. The
 * constructor builds an insert adapter, a delete-by-id adapter and a shared clear statement once
 * over the given database. Each write method runs its call in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction. Activity values become JSON text through
 * DetectedActivityConverter on the way in and are parsed back on reads, which map cursor rows
 * column by column into new entities.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.db.converters.DetectedActivityConverter;
import io.vallelin.persistence.db.entity.ActivityRecognitionEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionDao_Impl implements ActivityRecognitionDao {
  /**
   * The same database backs all adapters and queries, and each write method opens and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfActivityRecognitionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivityRecognitionEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ActivityRecognitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityRecognitionEntity = new EntityInsertionAdapter<ActivityRecognitionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that never got an id is not stored with
        // key 0. OR ABORT makes a duplicate key throw rather than replace the row.
        return "INSERT OR ABORT INTO `activity_recog`(`id`,`created_at`,`elapsed_time`,`most_probable`,`probable_activities`,`detection_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityRecognitionEntity value) {
        // The binding order must match the column list in the query: 1 id, 2 created_at, 3
        // elapsed_time, 4 most_probable, 5 probable_activities, 6 detection_time.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedAt());
        stmt.bindLong(3, value.getElapsedRealtimeMillis());
        final String _tmp;
        _tmp = DetectedActivityConverter.activityToJson(value.getMostProbableActivity());
        // A null JSON result is bound as SQL NULL rather than as text.
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DetectedActivityConverter.activityListToJson(value.getProbableActivities());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getDetectionTime());
      }
    };
    this.__deletionAdapterOfActivityRecognitionEntity = new EntityDeletionOrUpdateAdapter<ActivityRecognitionEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so an entity whose id has no row deletes nothing and
        // raises no error.
        return "DELETE FROM `activity_recog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityRecognitionEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with no condition; the statement is shared and reused across calls.
        final String _query = "DELETE FROM activity_recog";
        return _query;
      }
    };
  }

  @Override
  public void insert(ActivityRecognitionEntity activityRecognitionEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityRecognitionEntity.insert(activityRecognitionEntity);
      // This is reached only if the insert did not throw; without it, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ActivityRecognitionEntity> activityRecognitionEntities) {
    __db.beginTransaction();
    try {
      // All elements go in one transaction, so if any element fails, for example on a duplicate
      // id, none of the list is kept.
      __insertionAdapterOfActivityRecognitionEntity.insert(activityRecognitionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ActivityRecognitionEntity activityRecognitionEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivityRecognitionEntity.handle(activityRecognitionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ActivityRecognitionEntity> activityRecognitionEntities) {
    __db.beginTransaction();
    try {
      // Deletes each listed entity by its id within a single transaction.
      __deletionAdapterOfActivityRecognitionEntity.handleMultiple(activityRecognitionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public long countAll() {
    // count(id) counts only rows whose id is not null.
    final String _sql = "SELECT count(id) from activity_recog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // count always returns one row, so the 0 fallback only covers a cursor with no rows.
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

  @Override
  public ActivityRecognitionEntity getActivityRecognitionEntity(long id) {
    final String _sql = "SELECT * FROM activity_recog WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once. getColumnIndexOrThrow throws if the result
      // lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfElapsedRealtimeMillis = _cursor.getColumnIndexOrThrow("elapsed_time");
      final int _cursorIndexOfMostProbableActivity = _cursor.getColumnIndexOrThrow("most_probable");
      final int _cursorIndexOfProbableActivities = _cursor.getColumnIndexOrThrow("probable_activities");
      final int _cursorIndexOfDetectionTime = _cursor.getColumnIndexOrThrow("detection_time");
      final ActivityRecognitionEntity _result;
      // Only the first matching row is read; with no match the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new ActivityRecognitionEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setElapsedRealtimeMillis(_cursor.getLong(_cursorIndexOfElapsedRealtimeMillis));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMostProbableActivity);
        // The stored JSON text is parsed back into activity objects, the reverse of the conversion
        // in bind.
        _result.setMostProbableActivity(DetectedActivityConverter.jsonToActivity(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfProbableActivities);
        _result.setProbableActivities(DetectedActivityConverter.jsonToActivityList(_tmp_1));
        _result.setDetectionTime(_cursor.getLong(_cursorIndexOfDetectionTime));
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
  public List<ActivityRecognitionEntity> getMostRecent(int limit) {
    // Newest rows come first by created_at. With limit 5 and 3 rows stored, 3 entities come back;
    // in SQLite a negative limit removes the cap.
    final String _sql = "SELECT * FROM activity_recog ORDER BY created_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfElapsedRealtimeMillis = _cursor.getColumnIndexOrThrow("elapsed_time");
      final int _cursorIndexOfMostProbableActivity = _cursor.getColumnIndexOrThrow("most_probable");
      final int _cursorIndexOfProbableActivities = _cursor.getColumnIndexOrThrow("probable_activities");
      final int _cursorIndexOfDetectionTime = _cursor.getColumnIndexOrThrow("detection_time");
      // The list is sized from the cursor's row count, and an empty table yields an empty list,
      // never null.
      final List<ActivityRecognitionEntity> _result = new ArrayList<ActivityRecognitionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityRecognitionEntity _item;
        _item = new ActivityRecognitionEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setElapsedRealtimeMillis(_cursor.getLong(_cursorIndexOfElapsedRealtimeMillis));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMostProbableActivity);
        _item.setMostProbableActivity(DetectedActivityConverter.jsonToActivity(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfProbableActivities);
        _item.setProbableActivities(DetectedActivityConverter.jsonToActivityList(_tmp_1));
        _item.setDetectionTime(_cursor.getLong(_cursorIndexOfDetectionTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even if a converter
      // throws while mapping a row.
      _cursor.close();
      _statement.release();
    }
  }
}
