/*
 * Stores and reads activity-transition records in the activity_transition table through Room, each
 * row holding an id, a creation time and a list of transition events kept as JSON text. Adapters
 * and a shared clear statement are built once in the constructor, each write runs inside its own
 * transaction, and reads rebuild entities from cursor columns, with TransitionEventConverter
 * converting the event list both ways.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.db.converters.TransitionEventConverter;
import io.vallelin.persistence.db.entity.ActivityTransitionEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTransitionDao_Impl implements ActivityTransitionDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for both single and list inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivityTransitionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivityTransitionEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ActivityTransitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityTransitionEntity = new EntityInsertionAdapter<ActivityTransitionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an unset id of 0 to NULL so it is not stored as key 0, and OR ABORT makes an
        // existing id throw instead of overwriting the row.
        return "INSERT OR ABORT INTO `activity_transition`(`id`,`created_at`,`transition_EVENTS`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityTransitionEntity value) {
        // Positions 1 to 3 follow the column order id, created_at, transition_EVENTS.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedAt());
        final String _tmp;
        _tmp = TransitionEventConverter.eventListToJson(value.getTransitionEvents());
        // A null result from the converter is bound as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfActivityTransitionEntity = new EntityDeletionOrUpdateAdapter<ActivityTransitionEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only, and the other fields of the passed entity play no part.
        return "DELETE FROM `activity_transition` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityTransitionEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activity_transition";
        return _query;
      }
    };
  }

  @Override
  public void insert(ActivityTransitionEntity activityTransitionEntity) {
    __db.beginTransaction();
    try {
      // A constraint failure such as an existing id throws before setTransactionSuccessful, so
      // endTransaction rolls back.
      __insertionAdapterOfActivityTransitionEntity.insert(activityTransitionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ActivityTransitionEntity> activityTransitionEntities) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so either every entity is inserted or, on any
      // failure, none is.
      __insertionAdapterOfActivityTransitionEntity.insert(activityTransitionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ActivityTransitionEntity activityTransitionEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivityTransitionEntity.handle(activityTransitionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ActivityTransitionEntity> activityTransitionEntities) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by id inside one transaction, and ids with no row change nothing.
      __deletionAdapterOfActivityTransitionEntity.handleMultiple(activityTransitionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // Acquired before the transaction; the release in finally returns it for reuse even if the
    // delete fails.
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
    final String _sql = "SELECT count(id) from activity_transition";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // count returns a single row, so the 0 branch only applies to an empty cursor.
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
  public ActivityTransitionEntity getActivityTransitionEntity(long id) {
    final String _sql = "SELECT * FROM activity_transition WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfTransitionEvents = _cursor.getColumnIndexOrThrow("transition_EVENTS");
      final ActivityTransitionEntity _result;
      // Returns null when no row has the id, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new ActivityTransitionEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTransitionEvents);
        // Parses the stored JSON back into the event list; what a NULL column becomes depends on
        // the converter.
        _result.setTransitionEvents(TransitionEventConverter.jsonToEventList(_tmp));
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
  public List<ActivityTransitionEntity> getMostRecent(int limit) {
    // Ordered by created_at descending: with limit 2 and rows created at 100, 300 and 200, the
    // rows at 300 and 200 come back in that order.
    final String _sql = "SELECT * FROM activity_transition ORDER BY created_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfTransitionEvents = _cursor.getColumnIndexOrThrow("transition_EVENTS");
      final List<ActivityTransitionEntity> _result = new ArrayList<ActivityTransitionEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each pass maps exactly one row into a new
      // entity.
      while(_cursor.moveToNext()) {
        final ActivityTransitionEntity _item;
        _item = new ActivityTransitionEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTransitionEvents);
        _item.setTransitionEvents(TransitionEventConverter.jsonToEventList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor and pooled query are freed on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
