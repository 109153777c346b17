/*
 * Data access for the mirror table, whose rows hold ac3, compress_files, ad_block, algorithm, wmv
 * and voice_chat and come back as CodecMetric objects. Writes go through insert, update and pooled
 * delete helpers built once in the constructor on the same RoomDatabase. Most writes and several
 * reads run inside a begin/setTransactionSuccessful/end transaction, so an exception before the
 * success mark rolls the work back. Reads run raw SELECTs through DBUtil.query and rebuild each
 * CodecMetric from cursor columns, turning the stored algorithm integer back into a ResultKind.
 */
package app.data.mirror;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.model.ResultKind;
import app.convert.model.ResultKindCached;
import app.convert.model.ResultKindLive;
import app.db2.BaseRecordStore;
import app.entity.Entity;
import app.license.db.AlgorithmConverter;
import app.metric.CodecMetric;
import app.record.RecordItem;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import ic.p_2;

import java.util.ArrayList;
import java.util.List;

public final class MirrorDaoImpl extends BaseRecordStore {
    /**
     * Every helper below is created on this database, and countAll compiles its statement through
     * it.
     */
    public final RoomDatabase database;
    public final MirrorInsertOrReplaceAdapter insertOrReplaceAdapter;
    public final MirrorUpdateAdapter updateAdapter;
    /**
     * The three adapters reach this through their dao field before they bind the algorithm code.
     */
    public final AlgorithmConverter converter = new AlgorithmConverter();

    /**
     * INSERT OR IGNORE helper, used by updateEntry and queryByIds; insertOrReplaceAdapter serves
     * insertEntry and removeAll, and updateAdapter serves insertItem.
     */
    public final MirrorInsertIgnoreAdapter insertIgnoreAdapter;
    public final MirrorDeleteAllQuery deleteAllQuery;
    public final MirrorDeleteByAdBlockBelowQuery deleteByAdBlockQuery;

    /**
     * Passes this DAO to the insert and update adapters so their bind methods can reach converter.
     */
    public MirrorDaoImpl(ResultDb_Impl impl) {
        this.database = impl;
        insertIgnoreAdapter = new MirrorInsertIgnoreAdapter(this, impl);
        insertOrReplaceAdapter = new MirrorInsertOrReplaceAdapter(this, impl);
        new MirrorDeleteAdapter(impl);
        updateAdapter = new MirrorUpdateAdapter(this, impl);
        new MirrorDeleteByAc3Query(impl);
        deleteByAdBlockQuery = new MirrorDeleteByAdBlockBelowQuery(impl);
        new MirrorDeleteByAdBlockInQuery(impl);
        deleteAllQuery = new MirrorDeleteAllQuery(impl);
    }

    /**
     * Empties the mirror table. The pooled statement is acquired before the transaction and
     * released in finally after endTransaction, so it goes back to the pool even when the delete
     * throws.
     */
    @Override
    public final void close() {
        // Room's guard that throws if this blocking call runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllQuery.release(statement);
        }
    }

    /**
     * Returns an empty list on an empty table; otherwise the one row is whichever SQLite yields
     * first, since listPage has no ORDER BY.
     */
    @Override
    public final List findRecords(int limit, String key) {
        database.beginTransaction();
        List result;
        try {
            // always reads a single row; limit and key are not used
            result = listPage(1);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * The cast through Object makes any non-CodecMetric item fail before a transaction opens. The
     * item's row, matched by ac3, is rewritten, and the count of changed rows is returned: 0 when
     * no row has that ac3.
     */
    @Override
    public final int insertItem(RecordItem item) {
        CodecMetric metric = (CodecMetric) (Object) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int result;
        try {
            result = updateAdapter.handle(metric);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Deletes rows whose ad_block is strictly below id and returns how many went. For example,
     * with rows at ad_block 5, 10 and 20 and id 10, only the row at 5 is removed and 1 is
     * returned.
     */
    @Override
    public final int deleteById(long id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByAdBlockQuery.acquire();
        statement.bindLong(1, id);
        database.beginTransaction();
        int result;
        try {
            result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByAdBlockQuery.release(statement);
        }
        return result;
    }

    /**
     * Inserts the metric, replacing any row it conflicts with, and returns the row id the adapter
     * reports.
     */
    @Override
    public final long insertEntry(Entity item) {
        CodecMetric metric = (CodecMetric) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long result;
        try {
            result = insertOrReplaceAdapter.insertAndReturnId(metric);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public final int insertAll(ArrayList items) {
        return 0;
    }

    /**
     * Inserts the metric unless it conflicts with an existing row, which is then left untouched
     * and reported by Room as -1 instead of a row id.
     */
    @Override
    public final long updateEntry(Entity item) {
        CodecMetric metric = (CodecMetric) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long result;
        try {
            result = insertIgnoreAdapter.insertAndReturnId(metric);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * SQLite treats a negative LIMIT as no limit, and 0 gives an empty list.
     */
    @Override
    public final List listRecords(int limit) {
        database.beginTransaction();
        List result;
        try {
            result = listPage(limit);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Inserts every item with INSERT OR IGNORE and returns their row ids in item order. A
     * conflicting item is skipped, but a non-CodecMetric element fails the adapter's cast and
     * rolls back the whole batch.
     */
    @Override
    public final List queryByIds(List items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List result;
        try {
            result = insertIgnoreAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Ignores key; it returns the row whose ad_block is nearest to id, or null on an empty table.
     */
    @Override
    public final Entity createEntry(String key, long id) {
        database.beginTransaction();
        CodecMetric result;
        try {
            result = getEntry(id);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * The cast requires the BaseRecordStore lookup to yield a CodecMetric or null.
     */
    @Override
    public final Entity findFirstEntry(String key, int index) {
        database.beginTransaction();
        CodecMetric result;
        try {
            result = (CodecMetric) super.findFirstEntry(key, index);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Inserts or replaces every item and returns their row ids in order; one failure undoes them
     * all.
     */
    @Override
    public final List removeAll(List items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List result;
        try {
            result = insertOrReplaceAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Maps up to limit rows to CodecMetric objects in an ArrayList presized to the cursor count.
     * The cursor is closed and the pooled query released in finally, even if mapping throws.
     */
    @Override
    public final List listPage(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mirror LIMIT ?", 1);
        query.bindLong(1, limit);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each lookup throws if its column is missing, so a schema lacking any of these six
            // fails before a row is read.
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int compressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compress_files");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int algorithmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "algorithm");
            int wmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wmv");
            int voiceChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_chat");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long ac3 = cursor.getLong(ac3Index);
                long compressFiles = cursor.getLong(compressIndex);
                long adBlock = cursor.getLong(adBlockIndex);
                int algorithmCode = cursor.getInt(algorithmIndex);
                converter.getClass();
                // The stored integer goes to get on a value built from the ResultKind singletons
                // in the order Cached, Live. The adapters write algorithm.code, so codes and that
                // order must agree for a row to round-trip.
                ResultKind algorithm = (ResultKind) p_2.n(new ResultKind[] {ResultKindCached.INSTANCE, ResultKindLive.INSTANCE}).get(algorithmCode);
                String wmv = cursor.isNull(wmvIndex) ? null : cursor.getString(wmvIndex);
                String voiceChat = cursor.isNull(voiceChatIndex) ? null : cursor.getString(voiceChatIndex);
                CodecMetric metric = new CodecMetric(ac3, compressFiles, adBlock, algorithm, wmv, voiceChat);
                result.add(metric);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * An IN list with one placeholder is the same as ac3 = id. Returns null when nothing matches.
     */
    @Override
    public final Entity getEntryById(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mirror WHERE ac3 IN (?)", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int compressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compress_files");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int algorithmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "algorithm");
            int wmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wmv");
            int voiceChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_chat");
            CodecMetric metric = null;
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                long compressFiles = cursor.getLong(compressIndex);
                long adBlock = cursor.getLong(adBlockIndex);
                int algorithmCode = cursor.getInt(algorithmIndex);
                converter.getClass();
                ResultKind algorithm = (ResultKind) p_2.n(new ResultKind[] {ResultKindCached.INSTANCE, ResultKindLive.INSTANCE}).get(algorithmCode);
                String wmv = cursor.isNull(wmvIndex) ? null : cursor.getString(wmvIndex);
                String voiceChat = cursor.isNull(voiceChatIndex) ? null : cursor.getString(voiceChatIndex);
                metric = new CodecMetric(ac3, compressFiles, adBlock, algorithm, wmv, voiceChat);
            }
            return metric;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes rows whose ac3 is listed and returns the count. There is one placeholder per
     * element; for example, three ids give DELETE FROM mirror WHERE ac3 IN (?,?,?), compiled fresh
     * on every call. An empty list gives IN (), which SQLite accepts and matches nothing, so the
     * result is 0.
     */
    @Override
    public final int countAll(List items) {
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM mirror WHERE ac3 IN (");
        StringUtil.appendPlaceholders(builder, items.size());
        builder.append(")");
        String query = builder.toString();
        SupportSQLiteStatement statement = database.compileStatement(query);
        int index = 1;
        for (Object value : items) {
            // Elements must be Long or null; any other type throws before the transaction starts.
            // A null binds SQL NULL, which matches nothing in IN.
            Long idValue = (Long) value;
            if (idValue == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, idValue);
            }
            index++;
        }
        database.beginTransaction();
        int result;
        try {
            result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public final int countById(long id) {
        return 0;
    }

    /**
     * Returns the row with ad_block nearest to id. For example, with rows at 10, 25 and 40 and id
     * 30, the distances are 20, 5 and 10, so the row at 25 wins. Ties have no defined winner, and
     * an empty table gives null.
     */
    @Override
    public final CodecMetric getEntry(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mirror ORDER BY ABS(ad_block - ?) ASC LIMIT 1", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int compressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compress_files");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int algorithmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "algorithm");
            int wmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wmv");
            int voiceChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_chat");
            CodecMetric metric = null;
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                long compressFiles = cursor.getLong(compressIndex);
                long adBlock = cursor.getLong(adBlockIndex);
                int algorithmCode = cursor.getInt(algorithmIndex);
                converter.getClass();
                ResultKind algorithm = (ResultKind) p_2.n(new ResultKind[] {ResultKindCached.INSTANCE, ResultKindLive.INSTANCE}).get(algorithmCode);
                String wmv = cursor.isNull(wmvIndex) ? null : cursor.getString(wmvIndex);
                String voiceChat = cursor.isNull(voiceChatIndex) ? null : cursor.getString(voiceChatIndex);
                metric = new CodecMetric(ac3, compressFiles, adBlock, algorithm, wmv, voiceChat);
            }
            return metric;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
