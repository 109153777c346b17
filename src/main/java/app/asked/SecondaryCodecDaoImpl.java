/*
 * Stores and reads SecondaryCodecEntity rows in the secondary_codec table behind BaseRecordStore's
 * interface. Each write method runs one adapter or statement inside its own transaction, which is
 * marked successful only when the call returns normally, so any exception rolls the change back.
 * The three queries, listPage, findByAdBlock and getEntry, build a RoomSQLiteQuery, map every
 * column of each cursor row into an entity, then close the cursor and release the query in a
 * finally block. findRecords and listRecords wrap listPage, and createEntry wraps getEntry, each
 * adding a transaction around the read.
 */
package app.asked;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.Converters;
import app.db2.BaseRecordStore;
import app.items.Item;
import app.keys.SecondaryCodecEntity;
import app.model.Entity;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import java.util.ArrayList;
import java.util.List;

public final class SecondaryCodecDaoImpl extends BaseRecordStore {
    public final Converters converters = new Converters();
    /**
     * Database on which every method here opens its transactions; it is the same instance handed
     * to each adapter and statement in the constructor.
     */
    public final RoomDatabase db;
    /**
     * OR IGNORE inserter, used by updateEntry for a single entity and by queryByIds for a list.
     */
    public final InsertIgnoreAdapter insertIgnoreAdapter;
    /**
     * OR REPLACE inserter, used by insertEntry for a single entity and by removeAll for a list.
     */
    public final InsertReplaceAdapter insertReplaceAdapter;
    /**
     * Update adapter that upsertEntry runs.
     */
    public final SecondaryCodecUpdateAdapter updateAdapter;
    /**
     * Shared statement whose single placeholder deleteById binds to the given id.
     */
    public final DeleteSecondaryCodecByIdStatement deleteByAc3Statement;
    /**
     * Shared statement that deleteRecord runs with no arguments.
     */
    public final DeleteAllSecondaryCodecStatement deleteAllStatement;

    @Override
    public final int countById(long id) {
        return 0;
    }

    /**
     * Builds every adapter and statement against the one database passed in; Room's shared
     * statements compile their SQL on first acquire, not here.
     */
    public SecondaryCodecDaoImpl(ResultDb_Impl resultDb_Impl) {
        this.db = resultDb_Impl;
        this.insertIgnoreAdapter = new InsertIgnoreAdapter(resultDb_Impl);
        this.insertReplaceAdapter = new InsertReplaceAdapter(resultDb_Impl);
        new DeleteSecondaryCodecAdapter(resultDb_Impl);
        this.updateAdapter = new SecondaryCodecUpdateAdapter(resultDb_Impl);
        new SecondaryCodecDeleteQuery(resultDb_Impl);
        this.deleteByAc3Statement = new DeleteSecondaryCodecByIdStatement(resultDb_Impl);
        new SecondaryCodecPruneQuery(resultDb_Impl);
        this.deleteAllStatement = new DeleteAllSecondaryCodecStatement(resultDb_Impl);
    }

    /**
     * Runs deleteAllStatement inside a transaction; if executeUpdateDelete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the delete back.
     */
    @Override
    public final void deleteRecord() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction opens and released in the finally block, so the shared
        // statement is handed back even when the delete fails.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Returns listPage(1), so the result holds at most one row whatever i and key are.
     */
    @Override
    public final List findRecords(int i, String key) {
        this.db.beginTransaction();
        try {
            List list = listPage(1);
            this.db.setTransactionSuccessful();
            return list;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Runs updateAdapter on the entity and returns the count that handle reports, all inside one
     * transaction.
     */
    @Override
    public final int upsertEntry(Item item) {
        // The Item is cast through Object, so anything that is not a SecondaryCodecEntity throws
        // ClassCastException before any transaction is opened.
        SecondaryCodecEntity secondaryCodecEntity = (SecondaryCodecEntity) (Object) item;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int count = this.updateAdapter.handle(secondaryCodecEntity);
            this.db.setTransactionSuccessful();
            return count;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Binds id to the shared delete statement and returns executeUpdateDelete's count of affected
     * rows, 0 when nothing matched.
     */
    @Override
    public final int deleteById(long id) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByAc3Statement.acquire();
        // The value is bound before beginTransaction, and the statement is released in the finally
        // block only after the transaction has ended.
        statement.bindLong(1, id);
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.deleteByAc3Statement.release(statement);
        }
    }

    /**
     * Writes through the OR REPLACE adapter and returns the inserted row id; an ac3 of 0 is sent
     * as NULL, and a row that conflicts with an existing one replaces it.
     */
    @Override
    public final long insertEntry(Entity entity) {
        SecondaryCodecEntity secondaryCodecEntity = (SecondaryCodecEntity) entity;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long id = this.insertReplaceAdapter.insertAndReturnId(secondaryCodecEntity);
            this.db.setTransactionSuccessful();
            return id;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final int insertAll(ArrayList arrayList) {
        return 0;
    }

    /**
     * Writes through the OR IGNORE adapter, so a conflicting row leaves the table unchanged, and
     * the returned id is then -1 because SQLite reports no inserted row.
     */
    @Override
    public final long updateEntry(Entity entity) {
        SecondaryCodecEntity secondaryCodecEntity = (SecondaryCodecEntity) entity;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long id = this.insertIgnoreAdapter.insertAndReturnId(secondaryCodecEntity);
            this.db.setTransactionSuccessful();
            return id;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * limit goes straight into LIMIT ?, so 0 yields an empty list and a negative value such as -1
     * lifts the cap in SQLite and returns every row.
     */
    @Override
    public final List listRecords(int limit) {
        this.db.beginTransaction();
        try {
            List list = listPage(limit);
            this.db.setTransactionSuccessful();
            return list;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Inserts each entity with OR IGNORE and returns their ids in list order, with -1 for each
     * skipped one; for example, three entities where the second conflicts give [id1, -1, id3]. One
     * transaction covers the whole list, so an exception partway through undoes the earlier
     * inserts.
     */
    @Override
    public final List queryByIds(List list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            List ids = this.insertIgnoreAdapter.insertAndReturnIdsList(list);
            this.db.setTransactionSuccessful();
            return ids;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * key is not used; the result is getEntry(adBlock), or null on an empty table, and nothing is
     * written.
     */
    @Override
    public final Entity createEntry(String key, long adBlock) {
        SecondaryCodecEntity entry;
        this.db.beginTransaction();
        try {
            entry = getEntry(adBlock);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
        return entry;
    }

    /**
     * Calls BaseRecordStore.findFirstEntry inside a transaction and narrows the result to
     * SecondaryCodecEntity; null passes the cast, while any other type throws and the transaction
     * ends without being marked successful.
     */
    @Override
    public final Entity findFirstEntry(String key, int i) {
        this.db.beginTransaction();
        try {
            SecondaryCodecEntity secondaryCodecEntity = (SecondaryCodecEntity) super.findFirstEntry(key, i);
            this.db.setTransactionSuccessful();
            return secondaryCodecEntity;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Inserts, rather than removes, every entity in list through the OR REPLACE adapter and
     * returns the row ids in list order; conflicting rows are overwritten, and a failure partway
     * rolls back the whole batch.
     */
    @Override
    public final List removeAll(List list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            List ids = this.insertReplaceAdapter.insertAndReturnIdsList(list);
            this.db.setTransactionSuccessful();
            return ids;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Reads up to limit rows and maps each one to a SecondaryCodecEntity; the query has no ORDER
     * BY, so the order of the rows is not fixed.
     */
    @Override
    public final List listPage(int limit) {
        // The 1 is the number of bind arguments; acquire can hand back a pooled query object,
        // which is why release in the finally block matters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM secondary_codec LIMIT ?", 1);
        query.bindLong(1, limit);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        ArrayList arrayList;
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks any of them.
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int mpeg1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg1");
            int aviIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avi");
            int mtsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mts");
            int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg2");
            int threeGppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "3gpp");
            int aacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aac");
            int wmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wmv");
            int diracIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirac");
            int m2tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m2ts");
            int mngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mng");
            int movIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mov");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            // getCount sizes the list up front to the number of rows the cursor holds.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long ac3 = cursor.getLong(ac3Index);
                // Each text column is checked with isNull first, so SQL NULL becomes a Java null
                // rather than a string read.
                String mpeg1 = cursor.isNull(mpeg1Index) ? null : cursor.getString(mpeg1Index);
                String avi = cursor.isNull(aviIndex) ? null : cursor.getString(aviIndex);
                String mts = cursor.isNull(mtsIndex) ? null : cursor.getString(mtsIndex);
                String mpeg2 = cursor.isNull(mpeg2Index) ? null : cursor.getString(mpeg2Index);
                String threeGpp = cursor.isNull(threeGppIndex) ? null : cursor.getString(threeGppIndex);
                String aac = cursor.isNull(aacIndex) ? null : cursor.getString(aacIndex);
                String wmv = cursor.isNull(wmvIndex) ? null : cursor.getString(wmvIndex);
                int dirac = cursor.getInt(diracIndex);
                String m2ts = cursor.isNull(m2tsIndex) ? null : cursor.getString(m2tsIndex);
                // Stored as integers, so any nonzero value reads as true.
                boolean mng = cursor.getInt(mngIndex) != 0;
                boolean mov = cursor.getInt(movIndex) != 0;
                long adBlock = cursor.getLong(adBlockIndex);
                String ts = cursor.isNull(tsIndex) ? null : cursor.getString(tsIndex);
                // Constructor arguments follow the same column order that the insert adapters
                // bind.
                arrayList.add(new SecondaryCodecEntity(ac3, mpeg1, avi, mts, mpeg2, threeGpp, aac, wmv, dirac, m2ts, mng, mov, adBlock, ts));
            }
        } finally {
            // The cursor is closed and the query released even if the mapping throws; the query
            // must not be used after release, since the pool may hand it to another caller.
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    // Looks up the row by its ac3 key.
    @Override
    public final Entity findByAdBlock(long id) {
        // The IN list has one placeholder, so this matches only the bound id, the same as ac3 = ?.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM secondary_codec WHERE ac3 IN (?)", 1);
        query.bindLong(1, id);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        SecondaryCodecEntity secondaryCodecEntity;
        try {
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int mpeg1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg1");
            int aviIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avi");
            int mtsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mts");
            int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg2");
            int threeGppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "3gpp");
            int aacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aac");
            int wmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wmv");
            int diracIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirac");
            int m2tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m2ts");
            int mngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mng");
            int movIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mov");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            // Only the first row is mapped; when nothing matches, the method returns null.
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                String mpeg1 = cursor.isNull(mpeg1Index) ? null : cursor.getString(mpeg1Index);
                String avi = cursor.isNull(aviIndex) ? null : cursor.getString(aviIndex);
                String mts = cursor.isNull(mtsIndex) ? null : cursor.getString(mtsIndex);
                String mpeg2 = cursor.isNull(mpeg2Index) ? null : cursor.getString(mpeg2Index);
                String threeGpp = cursor.isNull(threeGppIndex) ? null : cursor.getString(threeGppIndex);
                String aac = cursor.isNull(aacIndex) ? null : cursor.getString(aacIndex);
                String wmv = cursor.isNull(wmvIndex) ? null : cursor.getString(wmvIndex);
                int dirac = cursor.getInt(diracIndex);
                String m2ts = cursor.isNull(m2tsIndex) ? null : cursor.getString(m2tsIndex);
                boolean mng = cursor.getInt(mngIndex) != 0;
                boolean mov = cursor.getInt(movIndex) != 0;
                long adBlock = cursor.getLong(adBlockIndex);
                String ts = cursor.isNull(tsIndex) ? null : cursor.getString(tsIndex);
                secondaryCodecEntity = new SecondaryCodecEntity(ac3, mpeg1, avi, mts, mpeg2, threeGpp, aac, wmv, dirac, m2ts, mng, mov, adBlock, ts);
            } else {
                secondaryCodecEntity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return secondaryCodecEntity;
    }

    /**
     * Builds the SQL at run time with one placeholder per list element, then deletes inside a
     * transaction and returns the number of rows removed. Example: [5, null, 9] gives IN (?,?,?)
     * bound to 5, NULL and 9, and since NULL never equals any ac3, at most two rows go. An empty
     * list gives IN (), which SQLite accepts and which matches nothing, so the result is 0.
     */
    @Override
    public final int deleteByIds(List list) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM secondary_codec WHERE ac3 IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        String sql = builder.append(")").toString();
        // Compiled fresh on each call instead of taken from a shared statement, because the
        // placeholder count changes with the list size.
        SupportSQLiteStatement statement = this.db.compileStatement(sql);
        int index = 1;
        // The unchecked cast means a non-Long element throws ClassCastException here, before the
        // transaction begins.
        for (Long id : (List<Long>) list) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
        }
    }

    // Row whose ad_block is closest to the given value.
    @Override
    public final SecondaryCodecEntity getEntry(long adBlockValue) {
        // Example: stored ad_block values 100, 140 and 250 with 130 bound give distances 30, 10
        // and 120, so the 140 row is returned. Rows at equal distance, such as 120 and 140, have
        // no tie-break, so which of them comes back is not fixed by the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM secondary_codec ORDER BY ABS(ad_block - ?) ASC LIMIT 1", 1);
        query.bindLong(1, adBlockValue);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        SecondaryCodecEntity secondaryCodecEntity;
        try {
            int ac3Index = CursorUtil.getColumnIndexOrThrow(cursor, "ac3");
            int mpeg1Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg1");
            int aviIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avi");
            int mtsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mts");
            int mpeg2Index = CursorUtil.getColumnIndexOrThrow(cursor, "mpeg2");
            int threeGppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "3gpp");
            int aacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aac");
            int wmvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wmv");
            int diracIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirac");
            int m2tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "m2ts");
            int mngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mng");
            int movIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mov");
            int adBlockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_block");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            // An empty table leaves the cursor with no first row, so null is returned.
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                String mpeg1 = cursor.isNull(mpeg1Index) ? null : cursor.getString(mpeg1Index);
                String avi = cursor.isNull(aviIndex) ? null : cursor.getString(aviIndex);
                String mts = cursor.isNull(mtsIndex) ? null : cursor.getString(mtsIndex);
                String mpeg2 = cursor.isNull(mpeg2Index) ? null : cursor.getString(mpeg2Index);
                String threeGpp = cursor.isNull(threeGppIndex) ? null : cursor.getString(threeGppIndex);
                String aac = cursor.isNull(aacIndex) ? null : cursor.getString(aacIndex);
                String wmv = cursor.isNull(wmvIndex) ? null : cursor.getString(wmvIndex);
                int dirac = cursor.getInt(diracIndex);
                String m2ts = cursor.isNull(m2tsIndex) ? null : cursor.getString(m2tsIndex);
                boolean mng = cursor.getInt(mngIndex) != 0;
                boolean mov = cursor.getInt(movIndex) != 0;
                long adBlock = cursor.getLong(adBlockIndex);
                String ts = cursor.isNull(tsIndex) ? null : cursor.getString(tsIndex);
                secondaryCodecEntity = new SecondaryCodecEntity(ac3, mpeg1, avi, mts, mpeg2, threeGpp, aac, wmv, dirac, m2ts, mng, mov, adBlock, ts);
            } else {
                secondaryCodecEntity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return secondaryCodecEntity;
    }
}
