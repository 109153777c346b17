/*
 * Reads and writes the fallback_codec table, whose ac3, f4b, ad_block and ogv columns map to
 * Entity. Writes take their SQL and binding from the adapter and query objects built in the
 * constructor on one shared database, while reads build SELECTs inline and turn cursor rows into
 * Entity objects. Most public methods wrap their work the same way: database.e() before a try,
 * database.B() as the try's last step, and database.i() in finally, so B() is reached only on
 * success while i() always runs.
 */
package app.db.fallbackcodec;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import app.db2.BaseRecordStore;

import entities.Entity;

import g1.u_2;
import g1.x_2;

import i1.a_2;
import i1.b_2;
import i1.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FallbackCodecDaoImpl extends BaseRecordStore {

    /**
     * Typed as u_2 but holds the ResultDb_Impl passed in, the same object every adapter and query
     * was built on.
     */
    public final u_2 database;
    public final InsertIgnoreFallbackCodecAdapter insertIgnoreAdapter;
    public final InsertReplaceFallbackCodecAdapter insertReplaceAdapter;
    public final UpdateFallbackCodecAdapter updateAdapter;
    public final DeleteFallbackCodecByAdBlockBelowQuery deleteBelowAdBlockQuery;
    public final DeleteAllFallbackCodecQuery deleteAllQuery;

    public FallbackCodecDaoImpl(ResultDb_Impl database) {
        this.database = database;
        this.insertIgnoreAdapter = new InsertIgnoreFallbackCodecAdapter(database);
        this.insertReplaceAdapter = new InsertReplaceFallbackCodecAdapter(database);
        new DeleteFallbackCodecAdapter(database);
        this.updateAdapter = new UpdateFallbackCodecAdapter(database);
        new DeleteFallbackCodecByAc3Query(database);
        this.deleteBelowAdBlockQuery = new DeleteFallbackCodecByAdBlockBelowQuery(database);
        new DeleteFallbackCodecByAdBlockInQuery(database);
        this.deleteAllQuery = new DeleteAllFallbackCodecQuery(database);
    }

    /**
     * Deletes every row of fallback_codec. The statement is obtained before the try, and h()
     * receives it in finally after i(), so that step runs even when the delete throws.
     */
    @Override
    public final void close() {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteAllQuery.b();
        this.database.e();

        try {
            statement.executeUpdateDelete();
            this.database.B();
        } finally {
            this.database.i();
            this.deleteAllQuery.h(statement);
        }
    }

    /**
     * Ignores count and key and returns at most one row, since it always asks listPage for a limit
     * of 1.
     */
    @Override
    public final List findRecords(int count, String key) {
        this.database.e();

        List<Entity> records;
        try {
            records = this.listPage(1);
            this.database.B();
        } finally {
            this.database.i();
        }

        return records;
    }

    /**
     * Runs the UPDATE OR ABORT adapter on the row matching codec's ac3 and returns what j()
     * reports; no insert is issued.
     */
    @Override
    public final int insertItem(Entity codec) {
        this.database.d();
        this.database.e();

        int updated;
        try {
            updated = this.updateAdapter.j(codec);
            this.database.B();
        } finally {
            this.database.i();
        }

        return updated;
    }

    /**
     * Deletes every row whose ad_block is below adBlock and returns the deleted count. Example:
     * ad_block values 3, 7 and 12 with adBlock 8 remove the first two and return 2.
     */
    @Override
    public final int deleteById(long adBlock) {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteBelowAdBlockQuery.b();
        statement.bindLong(1, adBlock);
        this.database.e();

        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            this.database.B();
        } finally {
            this.database.i();
            this.deleteBelowAdBlockQuery.h(statement);
        }

        return deleted;
    }

    /**
     * Writes codec with INSERT OR REPLACE, so a conflicting row is replaced, and returns k()'s
     * result; the cast throws ClassCastException for any other entity type.
     */
    @Override
    public final long insertEntry(records.Entity entity) {
        final Entity codec = (Entity) entity;

        this.database.d();
        this.database.e();

        long result;
        try {
            result = this.insertReplaceAdapter.k(codec);
            this.database.B();
        } finally {
            this.database.i();
        }

        return result;
    }

    @Override
    public final int insertAll(ArrayList arrayList) {
        return 0;
    }

    /**
     * Writes codec with INSERT OR IGNORE, so a row that conflicts on a constraint leaves the table
     * unchanged.
     */
    @Override
    public final long updateEntry(records.Entity entity) {
        final Entity codec = (Entity) entity;

        this.database.d();
        this.database.e();

        long result;
        try {
            result = this.insertIgnoreAdapter.k(codec);
            this.database.B();
        } finally {
            this.database.i();
        }

        return result;
    }

    /**
     * Returns up to limit rows in whatever order SQLite yields them, because listPage has no ORDER
     * BY.
     */
    @Override
    public final List listRecords(int limit) {
        this.database.e();

        List<Entity> records;
        try {
            records = this.listPage(limit);
            this.database.B();
        } finally {
            this.database.i();
        }

        return records;
    }

    /**
     * Hands items to the INSERT OR IGNORE adapter's l() and returns its list; no SELECT runs here.
     */
    @Override
    public final List queryByIds(List items) {
        this.database.d();
        this.database.e();

        List result;
        try {
            result = this.insertIgnoreAdapter.l(items);
            this.database.B();
        } finally {
            this.database.i();
        }

        return result;
    }

    /**
     * Ignores s and returns the row whose ad_block is nearest adAverage, or null for an empty
     * table.
     */
    @Override
    public final records.Entity createEntry(String s, long adAverage) {
        this.database.e();

        Entity codec;
        try {
            codec = this.getEntry(adAverage);
            this.database.B();
        } finally {
            this.database.i();
        }

        return codec;
    }

    /**
     * Runs the superclass lookup inside the bracket; a null result passes through the cast
     * unchanged.
     */
    @Override
    public final records.Entity findFirstEntry(String key, int index) {
        this.database.e();

        Entity codec;
        try {
            codec = (Entity) super.findFirstEntry(key, index);
            this.database.B();
        } finally {
            this.database.i();
        }

        return codec;
    }

    /**
     * Hands items to the INSERT OR REPLACE adapter's l() and returns its list, so rows are written
     * here.
     */
    @Override
    public final List removeAll(List items) {
        this.database.d();
        this.database.e();

        List result;
        try {
            result = this.insertReplaceAdapter.l(items);
            this.database.B();
        } finally {
            this.database.i();
        }

        return result;
    }

    /**
     * The limit is bound rather than spliced into the text; SQLite treats a negative LIMIT as no
     * limit, and 0 gives an empty list.
     */
    @Override
    public final List listPage(int limit) {
        x_2 query = x_2.b("SELECT * FROM fallback_codec LIMIT ?", 1);
        query.bindLong(1, limit);

        this.database.d();

        Cursor cursor = b_2.b(this.database, query, false, null);

        ArrayList records;
        try {
            // indices
            int indexAc3 = a_2.e(cursor, "ac3");
            int indexF4b = a_2.e(cursor, "f4b");
            int indexAdBlock = a_2.e(cursor, "ad_block");
            int indexOgv = a_2.e(cursor, "ogv");

            // Presized to the cursor's row count.
            records = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                long ac3 = cursor.getLong(indexAc3);
                long f4b = cursor.getLong(indexF4b);
                long adBlock = cursor.getLong(indexAdBlock);

                // Any nonzero ogv reads as true, matching the 1 or 0 the adapters write.
                boolean ogv = cursor.getInt(indexOgv) != 0;

                records.add(new Entity(ac3, f4b, adBlock, ogv));
            }
        } finally {
            // Both steps sit in finally so they happen even if reading a row throws.
            cursor.close();
            query.j();
        }

        return records;
    }

    /**
     * The single-placeholder IN acts as equality on ac3; only the first row is read, and null
     * comes back when nothing matches.
     */
    @Override
    public final records.Entity getEntryById(long ac3) {
        x_2 query = x_2.b("SELECT * FROM fallback_codec WHERE ac3 IN (?)", 1);
        query.bindLong(1, ac3);
        this.database.d();
        u_2 db = this.database;
        Cursor cursor = b_2.b(db, query, false, null);

        Entity result;
        try {
            int indexAc3 = a_2.e(cursor, "ac3");
            int indexF4b = a_2.e(cursor, "f4b");
            int indexAdBlock = a_2.e(cursor, "ad_block");
            int indexOgv = a_2.e(cursor, "ogv");
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(indexAc3);
                long f4b = cursor.getLong(indexF4b);
                long adBlock = cursor.getLong(indexAdBlock);
                boolean ogv;
                if (cursor.getInt(indexOgv) != 0) {
                    ogv = true;
                } else {
                    ogv = false;
                }

                result = new Entity(id, f4b, adBlock, ogv);
            } else {
                result = null;
            }
        } finally {
            cursor.close();
            query.j();
        }

        return result;
    }

    /**
     * Deletes the rows whose ac3 is in ids and returns the deleted count. Example: ids [5, null,
     * 9] bind 5, NULL and 9 at positions 1 to 3, and only rows with ac3 5 or 9 go, since NULL in
     * an IN list matches nothing.
     */
    @Override
    public final int countAll(List ids) {
        this.database.d();
        StringBuilder builder = d_2.b();
        builder.append("DELETE FROM fallback_codec WHERE ac3 IN (");
        d_2.a(builder, ids.size());
        builder.append(")");
        String sql = builder.toString();
        // The SQL text varies with ids.size(), so the statement comes from database.f() on each
        // call rather than from a prebuilt query field.
        SupportSQLiteStatement statement = this.database.f(sql);
        int index = 1;

        long value;
        for (Iterator iterator = ids.iterator(); iterator.hasNext(); ++index) {
            Long id = (Long) iterator.next();
            // Binding NULL avoids unboxing a null Long, which would throw NullPointerException.
            if (id == null) {
                statement.bindNull(index);
            } else {
                value = id;
                statement.bindLong(index, value);
            }
        }

        this.database.e();

        try {
            int deleted = statement.executeUpdateDelete();
            this.database.B();
            return deleted;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int countById(long id) {
        return 0;
    }

    /**
     * Returns the row with ad_block nearest adAverage. Example: ad_block 10, 25 and 40 with
     * adAverage 30 give distances 20, 5 and 10, so the 25 row wins. SQLite may pick either of two
     * equal distances; an empty table yields null.
     */
    @Override
    public final Entity getEntry(long adAverage) {
        final x_2 statement = x_2.b("SELECT * FROM fallback_codec ORDER BY ABS(ad_block - ?) ASC LIMIT 1", 1);
        int idx = 1;
        statement.bindLong(idx, adAverage);

        this.database.d();

        Cursor cursor = b_2.b(this.database, statement, false, null);
        Entity entity = null;
        try {

            // Cursor column indices
            int colAc3 = a_2.e(cursor, "ac3");
            int colF4b = a_2.e(cursor, "f4b");
            int colAdBlock = a_2.e(cursor, "ad_block");
            int colOgv = a_2.e(cursor, "ogv");

            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(colAc3);
                long f4b = cursor.getLong(colF4b);
                long adBlock = cursor.getLong(colAdBlock);
                boolean ogv = cursor.getInt(colOgv) != 0;

                entity = new Entity(
                        ac3,
                        f4b,
                        adBlock,
                        ogv
                );
            }
        } finally {
            cursor.close();
            statement.j();
        }

        return entity;
    }
}
