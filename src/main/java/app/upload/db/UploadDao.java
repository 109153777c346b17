/*
 * Reads and writes rows of the upload table through Room. Each read maps a cursor row to a
 * FrameMetric, and the shared converter turns the integer in mpeg_2_audio_layer_2 into a
 * MediaType. Each write runs one statement or adapter call inside its own transaction, which
 * commits only when setTransactionSuccessful is reached, so an exception rolls it back.
 * Fixed-shape deletes borrow pooled statements and return them in finally, while the IN-list
 * methods compile SQL sized to their id list. Every method except findFirstMatching first checks
 * that it is not running inside a suspending transaction.
 */
package app.upload.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import entity.Entity;

import model.FrameMetric;
import model.MediaType;

import app.db2.BaseRecordStore;

import app.tracking.AudioLayer2Converter;

import update.UpdateEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UploadDao extends BaseRecordStore {
   /**
    * Room database that every statement, query and transaction in this class goes through; it is
    * the ResultDb_Impl passed to the constructor.
    */
   public final RoomDatabase db;
   /**
    * Adapter behind insert and insertAll; the row ids it reports are returned unchanged to
    * callers.
    */
   public final UploadInsertOrIgnoreAdapter uploadInsertAdapter;
   /**
    * Adapter behind insertOrReplace and insertOrReplaceAll.
    */
   public final UploadInsertOrReplaceAdapter uploadReplaceAdapter;
   /**
    * Adapter behind update; the int from its handle call is the row count that update returns.
    */
   public final UploadUpdateAdapter uploadUpdateAdapter;
   /**
    * Pooled statement that deleteById binds with one long; each acquire must be paired with a
    * release so the compiled statement can be reused.
    */
   public final DeleteOlderThanAdBlockStatement deleteByIdStatement;
   /**
    * Pooled statement that deleteAll runs with no parameters bound.
    */
   public final DeleteAllStatement deleteAllStatement;
   /**
    * Converts the stored integer of column mpeg_2_audio_layer_2 into a MediaType for every row
    * built by the read methods.
    */
   public final AudioLayer2Converter typeConverter = new AudioLayer2Converter();
   /**
    * Pooled statement that deleteByAc3 binds with one long and returns after each call.
    */
   public final DeleteMpeg2OlderThanAdBlockStatement deleteByAc3Statement;

   /**
    * Every adapter and statement is created against the same database instance, so they all share
    * its connection and its transaction state.
    */
   public UploadDao(ResultDb_Impl database) {
      this.db = database;
      this.uploadInsertAdapter = new UploadInsertOrIgnoreAdapter(this, database);
      this.uploadReplaceAdapter = new UploadInsertOrReplaceAdapter(this, database);
      new UploadDeleteAdapter(database);
      this.uploadUpdateAdapter = new UploadUpdateAdapter(this, database);
      new DeleteByAc3Statement(database);
      this.deleteByIdStatement = new DeleteOlderThanAdBlockStatement(database);
      new DeleteAdBlockInStatement(database);
      this.deleteAllStatement = new DeleteAllStatement(database);
      this.deleteByAc3Statement = new DeleteMpeg2OlderThanAdBlockStatement(database);
   }

   @Override
   public final void deleteAll() {
      // Room's guard: it throws if this blocking call is made from inside a suspending
      // transaction, and it must run before any transaction begins.
      this.db.assertNotSuspendingTransaction();
      // Borrows the pooled compiled statement; the finally block hands it back even if the delete
      // throws.
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      this.db.beginTransaction();

      try {
         // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
         // rolls the delete back.
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         // Released only after the transaction has ended, so the statement is never handed back
         // while it is still in use.
         this.deleteAllStatement.release(statement);
      }

   }

   /**
    * Returns at most one row: the one with the largest ad_block among rows whose
    * mpeg_1_audio_layer_1 equals layer1Key and whose mpeg_2_audio_layer_2 equals layer2Type. An
    * empty list means no row matched.
    */
   @Override
   public final List findLatestMatching(int layer2Type, String layer1Key) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload WHERE mpeg_1_audio_layer_1 = ? AND mpeg_2_audio_layer_2 = ? ORDER BY ad_block DESC LIMIT ?", 3);
      // A null key binds SQL NULL, and because = NULL is never true in SQL, no row matches and the
      // list comes back empty.
      if (layer1Key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, layer1Key);
      }

      // Parameter 2 filters the type column; parameter 3 is the LIMIT, fixed at 1 rather than
      // taken from the caller.
      query.bindLong(2, (long)layer2Type);
      query.bindLong(3, 1L);
      this.db.assertNotSuspendingTransaction();
      // The false flag tells Room not to copy the cursor into memory, and no cancellation signal
      // is passed.
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      ArrayList results;
      try {
         // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if
         // the result set lacks any of these columns.
         int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
         int layer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_1");
         // Two separate columns are read: mpeg_1_audio_layer_2 becomes the long third constructor
         // argument, and mpeg_2_audio_layer_2 (typeIndex) becomes the MediaType.
         int layer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_2");
         int blendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blend");
         int digitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digital");
         int eyeCatchingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eye_catching");
         int highQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "high_quality");
         int inviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_code");
         int musicLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music_library");
         int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
         int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2_audio_layer_2");
         // Pre-sized to the row count, which the LIMIT of 1 keeps at 0 or 1.
         results = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long ac3 = cursor.getLong(ac3Index);
            String audioLayer1;
            // Nullable text columns go through isNull so that SQL NULL reaches FrameMetric as Java
            // null.
            if (cursor.isNull(layer1Index)) {
               audioLayer1 = null;
            } else {
               audioLayer1 = cursor.getString(layer1Index);
            }

            // Read without a null check, so this column is treated as always holding a value.
            long audioLayer2 = cursor.getLong(layer2Index);
            String blend;
            if (cursor.isNull(blendIndex)) {
               blend = null;
            } else {
               blend = cursor.getString(blendIndex);
            }

            // Boxed Long and Integer let NULL survive as null, where a bare getLong or getInt
            // would hand back a number.
            Long digital;
            if (cursor.isNull(digitalIndex)) {
               digital = null;
            } else {
               digital = cursor.getLong(digitalIndex);
            }

            Integer eyeCatching;
            if (cursor.isNull(eyeCatchingIndex)) {
               eyeCatching = null;
            } else {
               eyeCatching = cursor.getInt(eyeCatchingIndex);
            }

            Integer highQuality;
            if (cursor.isNull(highQualityIndex)) {
               highQuality = null;
            } else {
               highQuality = cursor.getInt(highQualityIndex);
            }

            String inviteCode;
            if (cursor.isNull(inviteCodeIndex)) {
               inviteCode = null;
            } else {
               inviteCode = cursor.getString(inviteCodeIndex);
            }

            String musicLibrary;
            if (cursor.isNull(musicLibraryIndex)) {
               musicLibrary = null;
            } else {
               musicLibrary = cursor.getString(musicLibraryIndex);
            }

            // ad_block is the sort key of the newest-first queries in this class.
            long adBlock = cursor.getLong(adBlockIndex);
            // mpeg_2 is stored as an integer flag, and any nonzero value reads as true: 1 and 2
            // both give true, 0 gives false.
            int mpeg2Value = cursor.getInt(mpeg2Index);
            boolean mpeg2;
            if (mpeg2Value != 0) {
               mpeg2 = true;
            } else {
               mpeg2 = false;
            }

            int typeValue = cursor.getInt(typeIndex);
            // The converter decides the MediaType for each raw integer read from the type column.
            MediaType mediaType = this.typeConverter.toMediaType(typeValue);
            // Argument order must match the FrameMetric constructor; each value is passed in the
            // same column order it was read above.
            results.add(new FrameMetric(ac3, audioLayer1, audioLayer2, blend, digital, eyeCatching, highQuality, inviteCode, musicLibrary, adBlock, mpeg2, mediaType));
         }

         return results;
      } finally {
         // Runs even when mapping throws. release returns the query object to Room's shared pool,
         // so it must not be touched after this.
         cursor.close();
         query.release();
      }
   }

   /**
    * Updates the row that matches the given entity through the update adapter, in its own
    * transaction, and returns how many rows changed (0 when none matched).
    */
   @Override
   public final int update(UpdateEntity entity) {
      // The cast goes through Object. An entity that is not a FrameMetric throws
      // ClassCastException before any transaction starts.
      FrameMetric metric = (FrameMetric)(Object)entity;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      int updated;
      try {
         updated = this.uploadUpdateAdapter.handle(metric);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return updated;
   }

   /**
    * Binds id as the only parameter of the pooled deleteByIdStatement and returns the number of
    * rows it removed.
    */
   @Override
   public final int deleteById(long id) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
      // The statement is bound before the transaction begins, and it stays bound until it is
      // released in finally.
      statement.bindLong(1, id);
      this.db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteByIdStatement.release(statement);
      }

      return deleted;
   }

   /**
    * Writes one FrameMetric through the replace adapter in its own transaction and returns the row
    * id that the adapter reports.
    */
   @Override
   public final long insertOrReplace(Entity entity) {
      // A non-FrameMetric entity throws ClassCastException here, before the transaction begins.
      FrameMetric metric = (FrameMetric)entity;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      long rowId;
      try {
         rowId = this.uploadReplaceAdapter.insertAndReturnId(metric);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return rowId;
   }

   /**
    * Returns the row whose mpeg_1_audio_layer_2 is closest to layer2, or null when the table is
    * empty. Example: stored values 100, 250 and 400 with layer2 = 300 give distances 200, 50 and
    * 100, so the 250 row is returned. Rows at equal distance have no defined order in the SQL, so
    * any one of them may come back.
    */
   @Override
   public final Entity findNearest(long layer2) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1", 1);
      query.bindLong(1, layer2);
      this.db.assertNotSuspendingTransaction();
      // Stays null when the cursor yields no row.
      FrameMetric metric = null;
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
         int layer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_1");
         int layer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_2");
         int blendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blend");
         int digitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digital");
         int eyeCatchingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eye_catching");
         int highQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "high_quality");
         int inviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_code");
         int musicLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music_library");
         int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
         int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2_audio_layer_2");
         // Only the first row is mapped; the LIMIT 1 allows at most one.
         if (cursor.moveToFirst()) {
            long ac3 = cursor.getLong(ac3Index);
            String audioLayer1;
            if (cursor.isNull(layer1Index)) {
               audioLayer1 = null;
            } else {
               audioLayer1 = cursor.getString(layer1Index);
            }

            long audioLayer2 = cursor.getLong(layer2Index);
            String blend;
            if (cursor.isNull(blendIndex)) {
               blend = null;
            } else {
               blend = cursor.getString(blendIndex);
            }

            Long digital;
            if (cursor.isNull(digitalIndex)) {
               digital = null;
            } else {
               digital = cursor.getLong(digitalIndex);
            }

            Integer eyeCatching;
            if (cursor.isNull(eyeCatchingIndex)) {
               eyeCatching = null;
            } else {
               eyeCatching = cursor.getInt(eyeCatchingIndex);
            }

            Integer highQuality;
            if (cursor.isNull(highQualityIndex)) {
               highQuality = null;
            } else {
               highQuality = cursor.getInt(highQualityIndex);
            }

            String inviteCode;
            if (cursor.isNull(inviteCodeIndex)) {
               inviteCode = null;
            } else {
               inviteCode = cursor.getString(inviteCodeIndex);
            }

            String musicLibrary;
            if (cursor.isNull(musicLibraryIndex)) {
               musicLibrary = null;
            } else {
               musicLibrary = cursor.getString(musicLibraryIndex);
            }

            long adBlock = cursor.getLong(adBlockIndex);
            int mpeg2Value = cursor.getInt(mpeg2Index);
            boolean mpeg2;
            if (mpeg2Value != 0) {
               mpeg2 = true;
            } else {
               mpeg2 = false;
            }

            int typeValue = cursor.getInt(typeIndex);
            MediaType mediaType = this.typeConverter.toMediaType(typeValue);
            metric = new FrameMetric(ac3, audioLayer1, audioLayer2, blend, digital, eyeCatching, highQuality, inviteCode, musicLibrary, adBlock, mpeg2, mediaType);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return metric;
   }

   /**
    * Sets mpeg_2 to 1 on every row whose ac3 is in ids and returns the count of rows changed.
    * Example: ids [7, 9] builds UPDATE upload SET mpeg_2 = ? WHERE ac3 in (?,?) and binds 1, 7 and
    * 9 to parameters 1, 2 and 3.
    */
   @Override
   public final int markMpeg2(ArrayList ids) {
      this.db.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("UPDATE upload SET mpeg_2 = ");
      builder.append("?");
      builder.append(" WHERE ac3 in (");
      // Appends one comma-separated placeholder per id, so the SQL text changes with the list
      // size.
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String sql = builder.toString();
      // Compiled on each call, because its placeholder count varies with the list size and so it
      // cannot be pooled like the fixed statements.
      SupportSQLiteStatement statement = this.db.compileStatement(sql);
      // Parameter 1 is the new mpeg_2 value, so the ids start binding at parameter 2.
      statement.bindLong(1, 1L);
      Iterator iterator = ids.iterator();

      int index;
      Long id;
      for(index = 2; iterator.hasNext(); ++index) {
         id = (Long)iterator.next();
         // A null id binds NULL, which never matches an ac3 under IN.
         if (id == null) {
            statement.bindNull(index);
         } else {
            statement.bindLong(index, id);
         }
      }

      // The transaction wraps only the execution; compiling and binding happen before it.
      this.db.beginTransaction();

      int updated;
      try {
         updated = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return updated;
   }

   /**
    * Inserts one FrameMetric through the insert adapter in its own transaction and returns the row
    * id that the adapter reports.
    */
   @Override
   public final long insert(Entity entity) {
      FrameMetric metric = (FrameMetric)entity;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      long rowId;
      try {
         rowId = this.uploadInsertAdapter.insertAndReturnId(metric);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return rowId;
   }

   /**
    * Lists rows whose mpeg_2 flag is 0, largest ad_block first, up to limit rows. In SQLite a
    * limit of 0 gives an empty list and a negative limit removes the bound.
    */
   @Override
   public final List findWithoutMpeg2(int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload WHERE mpeg_2 = ? ORDER BY ad_block DESC LIMIT ?", 2);
      // Binding 0 keeps only rows marked false; a row holding any other value is left out,
      // including values other than 1.
      query.bindLong(1, 0L);
      query.bindLong(2, (long)limit);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      ArrayList results;
      try {
         int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
         int layer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_1");
         int layer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_2");
         int blendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blend");
         int digitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digital");
         int eyeCatchingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eye_catching");
         int highQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "high_quality");
         int inviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_code");
         int musicLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music_library");
         int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
         int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2_audio_layer_2");
         // Pre-sized to the rows the cursor reports, at most limit when limit is not negative.
         results = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long ac3 = cursor.getLong(ac3Index);
            String audioLayer1;
            if (cursor.isNull(layer1Index)) {
               audioLayer1 = null;
            } else {
               audioLayer1 = cursor.getString(layer1Index);
            }

            long audioLayer2 = cursor.getLong(layer2Index);
            String blend;
            if (cursor.isNull(blendIndex)) {
               blend = null;
            } else {
               blend = cursor.getString(blendIndex);
            }

            Long digital;
            if (cursor.isNull(digitalIndex)) {
               digital = null;
            } else {
               digital = cursor.getLong(digitalIndex);
            }

            Integer eyeCatching;
            if (cursor.isNull(eyeCatchingIndex)) {
               eyeCatching = null;
            } else {
               eyeCatching = cursor.getInt(eyeCatchingIndex);
            }

            Integer highQuality;
            if (cursor.isNull(highQualityIndex)) {
               highQuality = null;
            } else {
               highQuality = cursor.getInt(highQualityIndex);
            }

            String inviteCode;
            if (cursor.isNull(inviteCodeIndex)) {
               inviteCode = null;
            } else {
               inviteCode = cursor.getString(inviteCodeIndex);
            }

            String musicLibrary;
            if (cursor.isNull(musicLibraryIndex)) {
               musicLibrary = null;
            } else {
               musicLibrary = cursor.getString(musicLibraryIndex);
            }

            long adBlock = cursor.getLong(adBlockIndex);
            boolean mpeg2;
            // The flag is read inline here, with the same rule as elsewhere: nonzero means true.
            if (cursor.getInt(mpeg2Index) != 0) {
               mpeg2 = true;
            } else {
               mpeg2 = false;
            }

            int typeValue = cursor.getInt(typeIndex);
            MediaType mediaType = this.typeConverter.toMediaType(typeValue);
            results.add(new FrameMetric(ac3, audioLayer1, audioLayer2, blend, digital, eyeCatching, highQuality, inviteCode, musicLibrary, adBlock, mpeg2, mediaType));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return results;
   }

   /**
    * Inserts every entity in one transaction, so an exception part way through also rolls back the
    * earlier inserts; returns the list of row ids from the adapter.
    */
   @Override
   public final List insertAll(List entities) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      List rowIds;
      try {
         rowIds = this.uploadInsertAdapter.insertAndReturnIdsList(entities);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return rowIds;
   }

   /**
    * Like findNearest, but only rows whose mpeg_1_audio_layer_1 equals layer1Key are considered. A
    * null key binds NULL, finds no row and returns null.
    */
   @Override
   public final Entity findNearestMatching(String layer1Key, long layer2) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload WHERE mpeg_1_audio_layer_1 = ? ORDER BY ABS(mpeg_1_audio_layer_2 - ?) ASC LIMIT 1", 2);
      if (layer1Key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, layer1Key);
      }

      // Parameter 2 is the target value that the ABS distance is measured from.
      query.bindLong(2, layer2);
      this.db.assertNotSuspendingTransaction();
      FrameMetric metric = null;
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
         int layer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_1");
         int layer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_2");
         int blendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blend");
         int digitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digital");
         int eyeCatchingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eye_catching");
         int highQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "high_quality");
         int inviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_code");
         int musicLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music_library");
         int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
         int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2_audio_layer_2");
         // Maps at most one row; with no row under this key, metric stays null.
         if (cursor.moveToFirst()) {
            long ac3 = cursor.getLong(ac3Index);
            String audioLayer1;
            if (cursor.isNull(layer1Index)) {
               audioLayer1 = null;
            } else {
               audioLayer1 = cursor.getString(layer1Index);
            }

            long audioLayer2 = cursor.getLong(layer2Index);
            String blend;
            if (cursor.isNull(blendIndex)) {
               blend = null;
            } else {
               blend = cursor.getString(blendIndex);
            }

            Long digital;
            if (cursor.isNull(digitalIndex)) {
               digital = null;
            } else {
               digital = cursor.getLong(digitalIndex);
            }

            Integer eyeCatching;
            if (cursor.isNull(eyeCatchingIndex)) {
               eyeCatching = null;
            } else {
               eyeCatching = cursor.getInt(eyeCatchingIndex);
            }

            Integer highQuality;
            if (cursor.isNull(highQualityIndex)) {
               highQuality = null;
            } else {
               highQuality = cursor.getInt(highQualityIndex);
            }

            String inviteCode;
            if (cursor.isNull(inviteCodeIndex)) {
               inviteCode = null;
            } else {
               inviteCode = cursor.getString(inviteCodeIndex);
            }

            String musicLibrary;
            if (cursor.isNull(musicLibraryIndex)) {
               musicLibrary = null;
            } else {
               musicLibrary = cursor.getString(musicLibraryIndex);
            }

            long adBlock = cursor.getLong(adBlockIndex);
            int mpeg2Value = cursor.getInt(mpeg2Index);
            boolean mpeg2;
            if (mpeg2Value != 0) {
               mpeg2 = true;
            } else {
               mpeg2 = false;
            }

            int typeValue = cursor.getInt(typeIndex);
            MediaType mediaType = this.typeConverter.toMediaType(typeValue);
            metric = new FrameMetric(ac3, audioLayer1, audioLayer2, blend, digital, eyeCatching, highQuality, inviteCode, musicLibrary, adBlock, mpeg2, mediaType);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return metric;
   }

   // Runs the inherited lookup inside one transaction.
   @Override
   public final Entity findFirstMatching(String layer1Key, int layer2Type) {
      // Unlike the other methods, no assertNotSuspendingTransaction check runs before this
      // transaction begins.
      this.db.beginTransaction();

      FrameMetric metric;
      try {
         // A null result passes through the cast unchanged. A result that is not a FrameMetric
         // throws ClassCastException, which skips setTransactionSuccessful and so rolls back.
         metric = (FrameMetric)super.findFirstMatching(layer1Key, layer2Type);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return metric;
   }

   /**
    * Same shape as insertAll but goes through the replace adapter; all entities commit together or
    * none do.
    */
   @Override
   public final List insertOrReplaceAll(List entities) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      List rowIds;
      try {
         rowIds = this.uploadReplaceAdapter.insertAndReturnIdsList(entities);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return rowIds;
   }

   /**
    * Lists up to limit rows, largest ad_block first, with no filter; the same SQLite rules for 0
    * and negative limits apply.
    */
   @Override
   public final List findLatest(int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload ORDER BY ad_block DESC LIMIT ?", 1);
      query.bindLong(1, (long)limit);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      ArrayList results;
      try {
         int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
         int layer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_1");
         int layer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_2");
         int blendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blend");
         int digitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digital");
         int eyeCatchingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eye_catching");
         int highQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "high_quality");
         int inviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_code");
         int musicLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music_library");
         int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
         int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2_audio_layer_2");
         // The mapping below matches findWithoutMpeg2, except that rows of any mpeg_2 value are
         // included.
         results = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long ac3 = cursor.getLong(ac3Index);
            String audioLayer1;
            if (cursor.isNull(layer1Index)) {
               audioLayer1 = null;
            } else {
               audioLayer1 = cursor.getString(layer1Index);
            }

            long audioLayer2 = cursor.getLong(layer2Index);
            String blend;
            if (cursor.isNull(blendIndex)) {
               blend = null;
            } else {
               blend = cursor.getString(blendIndex);
            }

            Long digital;
            if (cursor.isNull(digitalIndex)) {
               digital = null;
            } else {
               digital = cursor.getLong(digitalIndex);
            }

            Integer eyeCatching;
            if (cursor.isNull(eyeCatchingIndex)) {
               eyeCatching = null;
            } else {
               eyeCatching = cursor.getInt(eyeCatchingIndex);
            }

            Integer highQuality;
            if (cursor.isNull(highQualityIndex)) {
               highQuality = null;
            } else {
               highQuality = cursor.getInt(highQualityIndex);
            }

            String inviteCode;
            if (cursor.isNull(inviteCodeIndex)) {
               inviteCode = null;
            } else {
               inviteCode = cursor.getString(inviteCodeIndex);
            }

            String musicLibrary;
            if (cursor.isNull(musicLibraryIndex)) {
               musicLibrary = null;
            } else {
               musicLibrary = cursor.getString(musicLibraryIndex);
            }

            long adBlock = cursor.getLong(adBlockIndex);
            boolean mpeg2;
            if (cursor.getInt(mpeg2Index) != 0) {
               mpeg2 = true;
            } else {
               mpeg2 = false;
            }

            // The same integer-to-MediaType mapping as in the other read methods.
            int typeValue = cursor.getInt(typeIndex);
            MediaType mediaType = this.typeConverter.toMediaType(typeValue);
            results.add(new FrameMetric(ac3, audioLayer1, audioLayer2, blend, digital, eyeCatching, highQuality, inviteCode, musicLibrary, adBlock, mpeg2, mediaType));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return results;
   }

   /**
    * Looks up the row whose ac3 equals id (an IN with one placeholder acts as equality) and
    * returns null when none matches.
    */
   @Override
   public final Entity findById(long id) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM upload WHERE ac3 IN (?)", 1);
      query.bindLong(1, id);
      this.db.assertNotSuspendingTransaction();
      FrameMetric metric = null;
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      try {
         int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
         int layer1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_1");
         int layer2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_1_audio_layer_2");
         int blendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blend");
         int digitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "digital");
         int eyeCatchingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eye_catching");
         int highQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "high_quality");
         int inviteCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invite_code");
         int musicLibraryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music_library");
         int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
         int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg_2_audio_layer_2");
         // Should several rows share an ac3, only the first that the cursor yields is mapped.
         if (cursor.moveToFirst()) {
            long ac3 = cursor.getLong(ac3Index);
            String audioLayer1;
            if (cursor.isNull(layer1Index)) {
               audioLayer1 = null;
            } else {
               audioLayer1 = cursor.getString(layer1Index);
            }

            long audioLayer2 = cursor.getLong(layer2Index);
            String blend;
            if (cursor.isNull(blendIndex)) {
               blend = null;
            } else {
               blend = cursor.getString(blendIndex);
            }

            Long digital;
            if (cursor.isNull(digitalIndex)) {
               digital = null;
            } else {
               digital = cursor.getLong(digitalIndex);
            }

            Integer eyeCatching;
            if (cursor.isNull(eyeCatchingIndex)) {
               eyeCatching = null;
            } else {
               eyeCatching = cursor.getInt(eyeCatchingIndex);
            }

            Integer highQuality;
            if (cursor.isNull(highQualityIndex)) {
               highQuality = null;
            } else {
               highQuality = cursor.getInt(highQualityIndex);
            }

            String inviteCode;
            if (cursor.isNull(inviteCodeIndex)) {
               inviteCode = null;
            } else {
               inviteCode = cursor.getString(inviteCodeIndex);
            }

            String musicLibrary;
            if (cursor.isNull(musicLibraryIndex)) {
               musicLibrary = null;
            } else {
               musicLibrary = cursor.getString(musicLibraryIndex);
            }

            long adBlock = cursor.getLong(adBlockIndex);
            int mpeg2Value = cursor.getInt(mpeg2Index);
            boolean mpeg2;
            if (mpeg2Value != 0) {
               mpeg2 = true;
            } else {
               mpeg2 = false;
            }

            int typeValue = cursor.getInt(typeIndex);
            MediaType mediaType = this.typeConverter.toMediaType(typeValue);
            // Assigned only on a hit, so the method returns null on a miss.
            metric = new FrameMetric(ac3, audioLayer1, audioLayer2, blend, digital, eyeCatching, highQuality, inviteCode, musicLibrary, adBlock, mpeg2, mediaType);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return metric;
   }

   /**
    * Deletes every row whose ac3 is in ids and returns the number removed. Example: ids [3, 5, 8]
    * builds DELETE FROM upload WHERE ac3 IN (?,?,?) and binds 3, 5 and 8 to parameters 1 to 3.
    */
   @Override
   public final int deleteByIds(List ids) {
      this.db.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM upload WHERE ac3 IN (");
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement statement = this.db.compileStatement(sql);
      Iterator iterator = ids.iterator();

      int index;
      Long id;
      // Parameters start at 1 here because, unlike markMpeg2, no value comes before the id list.
      for(index = 1; iterator.hasNext(); ++index) {
         id = (Long)iterator.next();
         // A null entry binds NULL, which removes nothing.
         if (id == null) {
            statement.bindNull(index);
         } else {
            statement.bindLong(index, id);
         }
      }

      // As in markMpeg2, only the execution runs inside the transaction.
      this.db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return deleted;
   }

   /**
    * Binds ac3 as the only parameter of the pooled deleteByAc3Statement and returns how many rows
    * that statement removed.
    */
   @Override
   public final int deleteByAc3(long ac3) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteByAc3Statement.acquire();
      statement.bindLong(1, ac3);
      this.db.beginTransaction();

      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         // Returns the statement to its pool after the transaction ends, even on failure.
         this.deleteByAc3Statement.release(statement);
      }

      return deleted;
   }
}
