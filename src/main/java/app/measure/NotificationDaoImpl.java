/*
 * Room data-access code for the notification table. Each read acquires a RoomSQLiteQuery, runs it
 * through DBUtil.query and maps every row into a ConversionJob, converting the integer output and
 * mpeg_2_audio_layer_2 columns into ScanMode and MediaType and mpeg_2 into a boolean. Writes go
 * through the three adapter fields, the three shared-statement fields, or SQL assembled per call
 * for variable-length id lists. Every write runs between beginTransaction and endTransaction, so
 * an exception rolls it back. Every method except findFirstEntry first calls
 * assertNotSuspendingTransaction, and pooled statements and queries are released in finally
 * blocks.
 */
package app.measure;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.model.ConversionJob;
import app.convert.model.ScanMode;
import app.convert.model.ScanModeFactory;
import app.db2.BaseRecordStore;
import app.media.MediaType;
import app.metrics.MetricRecord;
import app.records.Entity;
import app.tracking.AudioLayer2Converter;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationDaoImpl extends BaseRecordStore {
   /**
    * The database that every query, statement and transaction in this class runs against.
    */
   public final RoomDatabase database;
   /**
    * Used by updateEntry for one entity and by queryByIds for a list; both return row ids from its
    * insertAndReturnId methods.
    */
   public final NotificationInsertIgnoreAdapter insertionAdapter;
   /**
    * insertEntry and removeAll both call its insertAndReturnId methods, so here it inserts and
    * returns row ids.
    */
   public final NotificationInsertAdapter2 updateAdapter;
   /**
    * Only insertItem uses it, and returns the int result of its handle call as the affected count.
    */
   public final NotificationUpdateAdapter deletionAdapter;
   /**
    * Shared statement run by deleteById with one long at parameter 1; each acquire must be paired
    * with a release.
    */
   public final DeleteOldNotificationsStatement deleteByIdStatement;
   /**
    * Shared statement run by close() with nothing bound.
    */
   public final DeleteAllNotifications deleteAllStatement;
   /**
    * Shared statement run by countById with one long at parameter 1.
    */
   public final DeleteOldNotifications deleteByCodeStatement;
   /**
    * Conversion uses the static ScanModeFactory.modeFor; this instance is only null-checked
    * through getClass().
    */
   public final ScanModeFactory typeConverter;
   public final AudioLayer2Converter stateConverter;

   /**
    * Both converters are assigned before any adapter receives this, so those fields are already
    * set while the adapters are built; every adapter and statement is bound to the same database.
    */
   public NotificationDaoImpl(ResultDb_Impl database) {
      this.database = database;
      this.typeConverter = new ScanModeFactory();
      this.stateConverter = new AudioLayer2Converter();
      this.insertionAdapter = new NotificationInsertIgnoreAdapter(this, database);
      this.updateAdapter = new NotificationInsertAdapter2(this, database);
      new NotificationDeleteAdapter(database);
      this.deletionAdapter = (new NotificationUpdateAdapter(this, database));
      new NotificationDeleteByIdQuery(database);
      this.deleteByIdStatement = (new DeleteOldNotificationsStatement(database));
      new DeleteNotificationsByAdBlock(database);
      this.deleteAllStatement = (new DeleteAllNotifications(database));
      this.deleteByCodeStatement = (new DeleteOldNotifications(database));
   }

   /**
    * Runs deleteAllStatement inside a transaction. The statement is released in finally after
    * endTransaction, so it returns to Room's pool even if executeUpdateDelete throws. In that case
    * setTransactionSuccessful is skipped and endTransaction rolls back.
    */
   @Override
   public final void close() {
      // Room throws IllegalStateException here when the calling thread carries a
      // suspending-transaction context, where blocking access is not allowed.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
      this.database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(stmt);
      }

   }

   /**
    * Returns a list with at most one ConversionJob, because LIMIT is bound to 1: the row with the
    * largest ad_block whose mpeg_1_audio_layer_1 equals activityClassPackage and whose
    * mpeg_2_audio_layer_2 equals the int named output.
    */
   @Override
   public final List findRecords(int output, String activityClassPackage) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE mpeg_1_audio_layer_1 = ? AND mpeg_2_audio_layer_2 = ? ORDER BY ad_block DESC LIMIT ?", 3);
      // A null package binds SQL NULL, and col = NULL is never true, so null always yields an
      // empty list.
      if (activityClassPackage == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, activityClassPackage);
      }

      _statement.bindLong(2, (long)output);
      // Indices are 1-based and follow the ? order in the SQL: 1 is the package, 2 the int code, 3
      // the row limit.
      _statement.bindLong(3, 1L);
      this.database.assertNotSuspendingTransaction();
      // false means the cursor is not copied into memory first, and null means no cancellation
      // signal; the finally below must close the cursor.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List records;
      try {
         // Column positions are resolved once by name before iterating. getColumnIndexOrThrow
         // throws IllegalArgumentException if any of the seven columns is absent from the result.
         int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
         int _cursorIndexOfMpeg1AudioLayer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
         int _cursorIndexOfMpeg1AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
         int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
         int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
         int _cursorIndexOfMpeg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
         int _cursorIndexOfMpeg2AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
         ArrayList _result = new ArrayList(_cursor.getCount());

         // The outer loop body runs exactly once: the inner loop consumes every row, then break
         // exits.
         while(true) {
            while(_cursor.moveToNext()) {
               long _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
               String _tmpMpeg1AudioLayer1;
               // mpeg_1_audio_layer_1 is the only column null-checked, so a NULL there becomes a
               // null string in the job.
               if (_cursor.isNull(_cursorIndexOfMpeg1AudioLayer1)) {
                  _tmpMpeg1AudioLayer1 = null;
               } else {
                  _tmpMpeg1AudioLayer1 = _cursor.getString(_cursorIndexOfMpeg1AudioLayer1);
               }

               long _tmpMpeg1AudioLayer2 = _cursor.getLong(_cursorIndexOfMpeg1AudioLayer2);
               int _tmp = _cursor.getInt(_cursorIndexOfOutput);
               // getClass() only forces a NullPointerException if the field were null; the
               // conversion itself is static.
               this.typeConverter.getClass();
               ScanMode _tmpOutput = ScanModeFactory.modeFor(_tmp);
               long _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
               boolean _tmpMpeg2;
               // Any nonzero stored value reads as true, for example the 1 written by insertAll,
               // and 0 reads as false.
               if (_cursor.getInt(_cursorIndexOfMpeg2) != 0) {
                  _tmpMpeg2 = true;
               } else {
                  _tmpMpeg2 = false;
               }

               int _tmp_1 = _cursor.getInt(_cursorIndexOfMpeg2AudioLayer2);
               this.stateConverter.getClass();
               MediaType _tmpMpeg2AudioLayer2 = AudioLayer2Converter.toMediaType(_tmp_1);
               // Argument order matches the column reads above; changing one side alone would put
               // values in the wrong job fields.
               ConversionJob job = new ConversionJob(_tmpAc3, _tmpMpeg1AudioLayer1, _tmpMpeg1AudioLayer2, _tmpOutput, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
               _result.add(job);
            }

            records = (List)_result;
            break;
         }
      } finally {
         // Runs even when mapping throws. The released query goes back to a shared pool and must
         // not be touched afterwards.
         _cursor.close();
         _statement.release();
      }

      return records;
   }

   /**
    * The cast fails with ClassCastException for any MetricRecord that is not a ConversionJob,
    * before the transaction opens. The count from handle is returned only if the body completes;
    * otherwise the transaction rolls back.
    */
   @Override
   public final int insertItem(MetricRecord entity) {
      ConversionJob it = (ConversionJob)(Object)entity;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      int count;
      try {
         count = this.deletionAdapter.handle(it);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   /**
    * Binds idValue at parameter 1 of the shared statement and returns executeUpdateDelete's
    * affected-row count, 0 when nothing matched; it acquires and releases the statement in the
    * same order as close().
    */
   @Override
   public final int deleteById(long idValue) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
      _stmt.bindLong(1, idValue);
      this.database.beginTransaction();

      int count;
      try {
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         count = _result;
      } finally {
         this.database.endTransaction();
         this.deleteByIdStatement.release(_stmt);
      }

      return count;
   }

   /**
    * Inserts one ConversionJob through updateAdapter in its own transaction and returns the row id
    * from insertAndReturnId.
    */
   @Override
   public final long insertEntry(Entity entity) {
      ConversionJob it = (ConversionJob)entity;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long rowId;
      try {
         rowId = this.updateAdapter.insertAndReturnId(it);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   /**
    * Returns the row whose mpeg_1_audio_layer_2 is nearest to output, or null for an empty table.
    * Example: stored values 100, 250 and 400 with output 300 give distances 200, 50 and 100, so
    * the 250 row is returned; SQL leaves the choice between equal distances unspecified.
    */
   @Override
   public final Entity getEntry(long output) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1", 1);
      _statement.bindLong(1, output);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      Object entry;
      try {
         int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
         int _cursorIndexOfMpeg1AudioLayer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
         int _cursorIndexOfMpeg1AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
         int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
         int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
         int _cursorIndexOfMpeg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
         int _cursorIndexOfMpeg2AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
         ConversionJob job = null;
         // Only the single row that LIMIT 1 allows is read; the mapping is the same as in
         // findRecords.
         if (_cursor.moveToFirst()) {
            long _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
            String _tmpMpeg1AudioLayer1;
            if (_cursor.isNull(_cursorIndexOfMpeg1AudioLayer1)) {
               _tmpMpeg1AudioLayer1 = null;
            } else {
               _tmpMpeg1AudioLayer1 = _cursor.getString(_cursorIndexOfMpeg1AudioLayer1);
            }

            long _tmpMpeg1AudioLayer2 = _cursor.getLong(_cursorIndexOfMpeg1AudioLayer2);
            int _tmp = _cursor.getInt(_cursorIndexOfOutput);
            this.typeConverter.getClass();
            ScanMode _tmpOutput = ScanModeFactory.modeFor(_tmp);
            long _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
            boolean _tmpMpeg2;
            if (_cursor.getInt(_cursorIndexOfMpeg2) != 0) {
               _tmpMpeg2 = true;
            } else {
               _tmpMpeg2 = false;
            }

            int _tmp_1 = _cursor.getInt(_cursorIndexOfMpeg2AudioLayer2);
            this.stateConverter.getClass();
            MediaType _tmpMpeg2AudioLayer2 = AudioLayer2Converter.toMediaType(_tmp_1);
            job = new ConversionJob(_tmpAc3, _tmpMpeg1AudioLayer1, _tmpMpeg1AudioLayer2, _tmpOutput, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
         }

         entry = job;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return (Entity)entry;
   }

   /**
    * Sets mpeg_2 to 1 on every row whose ac3 is in codes and returns how many rows changed.
    * Example: codes [5, 9] builds UPDATE notification SET mpeg_2 = ? WHERE ac3 in (?,?) and binds
    * 1 at index 1, 5 at 2 and 9 at 3.
    */
   @Override
   public final int insertAll(ArrayList codes) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("UPDATE notification SET mpeg_2 = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" WHERE ac3 in (");
      StringUtil.appendPlaceholders(_stringBuilder, codes.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled per call instead of taken from a shared statement, because the SQL text changes
      // with the list length.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      _stmt.bindLong(1, 1L);
      // Ids start at index 2 because index 1 already holds the mpeg_2 value.
      int _argIndex = 2;
      Iterator iterator = codes.iterator();

      while(iterator.hasNext()) {
         // Every element must be a Long or the cast throws ClassCastException; a null element
         // binds NULL and so matches no row.
         Long _item = (Long)iterator.next();
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, (long)_item);
         }

         ++_argIndex;
      }

      this.database.beginTransaction();

      int count;
      try {
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         count = _result;
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   /**
    * Inserts through insertionAdapter in its own transaction and returns the resulting row id.
    */
   @Override
   public final long updateEntry(Entity entity) {
      ConversionJob it = (ConversionJob)entity;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long rowId;
      try {
         rowId = this.insertionAdapter.insertAndReturnId(it);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   /**
    * Returns up to st jobs whose mpeg_2 is 0, largest ad_block first; these are rows that
    * insertAll has not yet set to 1. A negative st means no upper bound in SQLite.
    */
   @Override
   public final List listRecords(int st) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE mpeg_2 = ? ORDER BY ad_block DESC LIMIT ?", 2);
      _statement.bindLong(1, 0L);
      _statement.bindLong(2, (long)st);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List records;
      try {
         int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
         int _cursorIndexOfMpeg1AudioLayer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
         int _cursorIndexOfMpeg1AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
         int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
         int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
         int _cursorIndexOfMpeg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
         int _cursorIndexOfMpeg2AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(true) {
            while(_cursor.moveToNext()) {
               long _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
               String _tmpMpeg1AudioLayer1;
               if (_cursor.isNull(_cursorIndexOfMpeg1AudioLayer1)) {
                  _tmpMpeg1AudioLayer1 = null;
               } else {
                  _tmpMpeg1AudioLayer1 = _cursor.getString(_cursorIndexOfMpeg1AudioLayer1);
               }

               long _tmpMpeg1AudioLayer2 = _cursor.getLong(_cursorIndexOfMpeg1AudioLayer2);
               int _tmp = _cursor.getInt(_cursorIndexOfOutput);
               this.typeConverter.getClass();
               ScanMode _tmpOutput = ScanModeFactory.modeFor(_tmp);
               long _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
               boolean _tmpMpeg2;
               if (_cursor.getInt(_cursorIndexOfMpeg2) != 0) {
                  _tmpMpeg2 = true;
               } else {
                  _tmpMpeg2 = false;
               }

               int _tmp_1 = _cursor.getInt(_cursorIndexOfMpeg2AudioLayer2);
               this.stateConverter.getClass();
               MediaType _tmpMpeg2AudioLayer2 = AudioLayer2Converter.toMediaType(_tmp_1);
               ConversionJob job = new ConversionJob(_tmpAc3, _tmpMpeg1AudioLayer1, _tmpMpeg1AudioLayer2, _tmpOutput, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
               _result.add(job);
            }

            records = (List)_result;
            break;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return records;
   }

   /**
    * Inserts every entity in offers through insertionAdapter in one transaction, so all commit or
    * none do, and returns their row ids in the list's iteration order.
    */
   @Override
   public final List queryByIds(List offers) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List rowIds;
      try {
         rowIds = this.insertionAdapter.insertAndReturnIdsList(offers);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowIds;
   }

   /**
    * Works like getEntry, but only among rows whose mpeg_1_audio_layer_1 equals mediaType; a null
    * mediaType matches nothing and returns null.
    */
   @Override
   public final Entity createEntry(String mediaType, long output) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE mpeg_1_audio_layer_1 = ? ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1", 2);
      if (mediaType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, mediaType);
      }

      _statement.bindLong(2, output);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      Object entry;
      try {
         int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
         int _cursorIndexOfMpeg1AudioLayer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
         int _cursorIndexOfMpeg1AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
         int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
         int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
         int _cursorIndexOfMpeg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
         int _cursorIndexOfMpeg2AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
         ConversionJob job = null;
         if (_cursor.moveToFirst()) {
            long _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
            String _tmpMpeg1AudioLayer1;
            if (_cursor.isNull(_cursorIndexOfMpeg1AudioLayer1)) {
               _tmpMpeg1AudioLayer1 = null;
            } else {
               _tmpMpeg1AudioLayer1 = _cursor.getString(_cursorIndexOfMpeg1AudioLayer1);
            }

            long _tmpMpeg1AudioLayer2 = _cursor.getLong(_cursorIndexOfMpeg1AudioLayer2);
            int _tmp = _cursor.getInt(_cursorIndexOfOutput);
            this.typeConverter.getClass();
            ScanMode _tmpOutput = ScanModeFactory.modeFor(_tmp);
            long _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
            boolean _tmpMpeg2;
            if (_cursor.getInt(_cursorIndexOfMpeg2) != 0) {
               _tmpMpeg2 = true;
            } else {
               _tmpMpeg2 = false;
            }

            int _tmp_1 = _cursor.getInt(_cursorIndexOfMpeg2AudioLayer2);
            this.stateConverter.getClass();
            MediaType _tmpMpeg2AudioLayer2 = AudioLayer2Converter.toMediaType(_tmp_1);
            job = new ConversionJob(_tmpAc3, _tmpMpeg1AudioLayer1, _tmpMpeg1AudioLayer2, _tmpOutput, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
         }

         entry = job;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return (Entity)entry;
   }

   /**
    * Wraps the inherited findFirstEntry in one transaction, so any work it does on this database
    * commits together or rolls back if it throws. The result is cast to ConversionJob.
    */
   @Override
   public final Entity findFirstEntry(String mediaType, int height) {
      this.database.beginTransaction();

      ConversionJob job;
      try {
         job = (ConversionJob)super.findFirstEntry(mediaType, height);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return job;
   }

   /**
    * Inserts every entity in offers through updateAdapter in a single transaction and returns the
    * row ids, not a removal count.
    */
   @Override
   public final List removeAll(List offers) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List rowIds;
      try {
         rowIds = this.updateAdapter.insertAndReturnIdsList(offers);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowIds;
   }

   /**
    * Returns up to i4 jobs of any mpeg_2 state, largest ad_block first. For example, i4 = 20 gives
    * the 20 rows with the highest ad_block, or fewer when the table is smaller.
    */
   @Override
   public final List listPage(int i4) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY ad_block DESC LIMIT ?", 1);
      _statement.bindLong(1, (long)i4);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List records;
      try {
         int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
         int _cursorIndexOfMpeg1AudioLayer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
         int _cursorIndexOfMpeg1AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
         int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
         int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
         int _cursorIndexOfMpeg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
         int _cursorIndexOfMpeg2AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(true) {
            while(_cursor.moveToNext()) {
               long _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
               String _tmpMpeg1AudioLayer1;
               if (_cursor.isNull(_cursorIndexOfMpeg1AudioLayer1)) {
                  _tmpMpeg1AudioLayer1 = null;
               } else {
                  _tmpMpeg1AudioLayer1 = _cursor.getString(_cursorIndexOfMpeg1AudioLayer1);
               }

               long _tmpMpeg1AudioLayer2 = _cursor.getLong(_cursorIndexOfMpeg1AudioLayer2);
               int _tmp = _cursor.getInt(_cursorIndexOfOutput);
               this.typeConverter.getClass();
               ScanMode _tmpOutput = ScanModeFactory.modeFor(_tmp);
               long _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
               boolean _tmpMpeg2;
               if (_cursor.getInt(_cursorIndexOfMpeg2) != 0) {
                  _tmpMpeg2 = true;
               } else {
                  _tmpMpeg2 = false;
               }

               int _tmp_1 = _cursor.getInt(_cursorIndexOfMpeg2AudioLayer2);
               this.stateConverter.getClass();
               MediaType _tmpMpeg2AudioLayer2 = AudioLayer2Converter.toMediaType(_tmp_1);
               ConversionJob job = new ConversionJob(_tmpAc3, _tmpMpeg1AudioLayer1, _tmpMpeg1AudioLayer2, _tmpOutput, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
               _result.add(job);
            }

            records = (List)_result;
            break;
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return records;
   }

   /**
    * An IN list with one placeholder acts as ac3 = ids; returns the first matching job, or null
    * when no row has that ac3.
    */
   @Override
   public final Entity getEntryById(long ids) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE ac3 IN (?)", 1);
      _statement.bindLong(1, ids);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      Object entry;
      try {
         int _cursorIndexOfAc3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ac3");
         int _cursorIndexOfMpeg1AudioLayer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_1");
         int _cursorIndexOfMpeg1AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_1_audio_layer_2");
         int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
         int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_block");
         int _cursorIndexOfMpeg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2");
         int _cursorIndexOfMpeg2AudioLayer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mpeg_2_audio_layer_2");
         ConversionJob job = null;
         if (_cursor.moveToFirst()) {
            long _tmpAc3 = _cursor.getLong(_cursorIndexOfAc3);
            String _tmpMpeg1AudioLayer1;
            if (_cursor.isNull(_cursorIndexOfMpeg1AudioLayer1)) {
               _tmpMpeg1AudioLayer1 = null;
            } else {
               _tmpMpeg1AudioLayer1 = _cursor.getString(_cursorIndexOfMpeg1AudioLayer1);
            }

            long _tmpMpeg1AudioLayer2 = _cursor.getLong(_cursorIndexOfMpeg1AudioLayer2);
            int _tmp = _cursor.getInt(_cursorIndexOfOutput);
            this.typeConverter.getClass();
            ScanMode _tmpOutput = ScanModeFactory.modeFor(_tmp);
            long _tmpAdBlock = _cursor.getLong(_cursorIndexOfAdBlock);
            boolean _tmpMpeg2;
            if (_cursor.getInt(_cursorIndexOfMpeg2) != 0) {
               _tmpMpeg2 = true;
            } else {
               _tmpMpeg2 = false;
            }

            int _tmp_1 = _cursor.getInt(_cursorIndexOfMpeg2AudioLayer2);
            this.stateConverter.getClass();
            MediaType _tmpMpeg2AudioLayer2 = AudioLayer2Converter.toMediaType(_tmp_1);
            job = new ConversionJob(_tmpAc3, _tmpMpeg1AudioLayer1, _tmpMpeg1AudioLayer2, _tmpOutput, _tmpAdBlock, _tmpMpeg2, _tmpMpeg2AudioLayer2);
         }

         entry = job;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return (Entity)entry;
   }

   /**
    * Deletes rows whose ac3 is in codes and returns the number deleted. Placeholders start at
    * index 1 because nothing else is bound. Example: codes [3, 7] gives DELETE FROM notification
    * WHERE ac3 IN (?,?) with 3 at 1 and 7 at 2.
    */
   @Override
   public final int deleteByIds(List codes) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM notification WHERE ac3 IN (");
      StringUtil.appendPlaceholders(_stringBuilder, codes.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;

      // A non-Long element throws ClassCastException here, before any transaction starts.
      for (Long _item : (List<Long>)codes) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, (long)_item);
         }

         ++_argIndex;
      }

      this.database.beginTransaction();

      int count;
      try {
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         count = _result;
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   /**
    * Runs the shared deleteByCodeStatement with dateTaken at parameter 1 and returns
    * executeUpdateDelete's affected-row count; it acquires, opens the transaction and releases in
    * the same order as deleteById.
    */
   @Override
   public final int countById(long dateTaken) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByCodeStatement.acquire();
      _stmt.bindLong(1, dateTaken);
      this.database.beginTransaction();

      int count;
      try {
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         count = _result;
      } finally {
         this.database.endTransaction();
         this.deleteByCodeStatement.release(_stmt);
      }

      return count;
   }
}
