/*
 * Reads and writes the video_info table, whose rows map to StartupMetric through the columns ac3,
 * directory, connection_reset_by_peer, denial and ad_block. Fixed statements come from adapter and
 * query objects built in the constructor on the same database. Write methods call db.d() first and
 * then run between db.e() and db.i(); db.B() is reached only when the work did not throw, and
 * db.i() sits in finally so it runs on every path. Select methods build an x_2 query and bind its
 * single parameter, then read the cursor, closing it and calling query.j() in finally. The
 * connection_reset_by_peer column holds a string that IntListParser.parseIntList turns back into a
 * list.
 */
package app.videoinfo.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import g1.u_2;
import g1.x_2;

import app.base.StartupMetric;

import app.db2.BaseRecordStore;

import app.entity.Entity;

import app.record.StoredRecord;

import app.util.IntListParser;

import java.util.ArrayList;
import java.util.List;

public final class VideoInfoDao extends BaseRecordStore {
    /**
     * Every statement and every e()/i() bracket in this class goes through this one database.
     */
    public final u_2 db;
    public final VideoInfoDeleteByAdBlockBelowQuery deleteByAdBlockQuery;
    public final VideoInfoDeleteAllQuery deleteAllQuery;
    public final VideoInfoInsertIgnoreAdapter insertIgnoreAdapter;
    public final VideoInfoInsertReplaceAdapter insertReplaceAdapter;
    /**
     * Shared with the insert and update adapters, which reach it through their dao field.
     */
    public final IntListParser converter = new IntListParser();
    public final VideoInfoUpdateAdapter updateAdapter;

    public VideoInfoDao(ResultDb_Impl resultDb_Impl) {
        this.db = resultDb_Impl;
        this.insertIgnoreAdapter = new VideoInfoInsertIgnoreAdapter(this, resultDb_Impl);
        this.insertReplaceAdapter = new VideoInfoInsertReplaceAdapter(this, resultDb_Impl);
        new VideoInfoDeleteByAc3Adapter(resultDb_Impl);
        this.updateAdapter = new VideoInfoUpdateAdapter(this, resultDb_Impl);
        new VideoInfoDeleteByAc3Query(resultDb_Impl);
        this.deleteByAdBlockQuery = new VideoInfoDeleteByAdBlockBelowQuery(resultDb_Impl);
        new VideoInfoDeleteByAdBlockInQuery(resultDb_Impl);
        this.deleteAllQuery = new VideoInfoDeleteAllQuery(resultDb_Impl);
    }

    /**
     * Returns the row whose ad_block is nearest to adBlock, found through getEntry inside an
     * e()/i() bracket; returns null when the table is empty.
     */
    @Override
    public final Entity createEntry(String str, long adBlock) {
        this.db.e();
        try {
            StartupMetric startupMetric = getEntry(adBlock);
            this.db.B();
            return startupMetric;
        } finally {
            this.db.i();
        }
    }

    /**
     * Deletes every row whose ad_block is strictly below adBlock and returns how many rows went.
     * With rows at 100 and 250 and adBlock 200, it removes one row and returns 1.
     */
    @Override
    public final int deleteById(long adBlock) {
        this.db.d();
        // The statement is taken from b() before the bracket and handed to h() in finally, after
        // db.i(), on every path.
        SupportSQLiteStatement statement = this.deleteByAdBlockQuery.b();
        statement.bindLong(1, adBlock);
        this.db.e();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.B();
            return executeUpdateDelete;
        } finally {
            this.db.i();
            this.deleteByAdBlockQuery.h(statement);
        }
    }

    @Override
    public final int insertAll(ArrayList arrayList) {
        return 0;
    }

    /**
     * Uses INSERT OR REPLACE, so a row that conflicts with this entity is replaced; the returned
     * long comes from the adapter's k.
     */
    @Override
    public final long insertEntry(Entity entity) {
        StartupMetric startupMetric = (StartupMetric) entity;
        this.db.d();
        this.db.e();
        try {
            long id = this.insertReplaceAdapter.k(startupMetric);
            this.db.B();
            return id;
        } finally {
            this.db.i();
        }
    }

    /**
     * Uses INSERT OR IGNORE: a conflicting existing row stays unchanged and the new values are
     * dropped.
     */
    @Override
    public final long updateEntry(Entity entity) {
        StartupMetric startupMetric = (StartupMetric) entity;
        this.db.d();
        this.db.e();
        try {
            long id = this.insertIgnoreAdapter.k(startupMetric);
            this.db.B();
            return id;
        } finally {
            this.db.i();
        }
    }

    /**
     * Inserts every StartupMetric in the list with INSERT OR IGNORE inside a single e()/i()
     * bracket and returns the list produced by l.
     */
    @Override
    public final List queryByIds(List list) {
        this.db.d();
        this.db.e();
        try {
            List ids = this.insertIgnoreAdapter.l(list);
            this.db.B();
            return ids;
        } finally {
            this.db.i();
        }
    }

    /**
     * Rewrites the row whose ac3 equals the record's ac3 using UPDATE OR ABORT. The record must be
     * a StartupMetric, and the returned count comes from the adapter's j.
     */
    @Override
    public final int updateAll(StoredRecord record) {
        StartupMetric startupMetric = (StartupMetric) (Object) record;
        this.db.d();
        this.db.e();
        try {
            int count = this.updateAdapter.j(startupMetric);
            this.db.B();
            return count;
        } finally {
            this.db.i();
        }
    }

    /**
     * Writes each entity in the list with INSERT OR REPLACE, replacing conflicting rows, and
     * returns the list produced by l.
     */
    @Override
    public final List removeAll(List list) {
        this.db.d();
        this.db.e();
        try {
            List ids = this.insertReplaceAdapter.l(list);
            this.db.B();
            return ids;
        } finally {
            this.db.i();
        }
    }

    /**
     * Empties video_info with a single DELETE; the statement goes back through h() in finally.
     */
    @Override
    public final void close() {
        this.db.d();
        SupportSQLiteStatement statement = this.deleteAllQuery.b();
        this.db.e();
        try {
            statement.executeUpdateDelete();
            this.db.B();
        } finally {
            this.db.i();
            this.deleteAllQuery.h(statement);
        }
    }

    @Override
    public final int countById(long id) {
        this.db.e();
        try {
            this.db.B();
            return 0;
        } finally {
            this.db.i();
        }
    }

    @Override
    public final List findRecords(int i, String str) {
        this.db.e();
        try {
            List records = listPage(1);
            this.db.B();
            return records;
        } finally {
            this.db.i();
        }
    }

    /**
     * Runs listPage(i) inside an e()/i() bracket.
     */
    @Override
    public final List listRecords(int i) {
        this.db.e();
        try {
            List records = listPage(i);
            this.db.B();
            return records;
        } finally {
            this.db.i();
        }
    }

    /**
     * Deletes rows whose ac3 is in list, passing list.size() when building the IN clause.
     * Parameters are bound from position 1 in list order, so [5, null, 9] binds 5, NULL and 9 at
     * positions 1, 2 and 3. A null entry matches no row, because SQL NULL never equals a value.
     */
    @Override
    public final int removeAllByIds(List list) {
        this.db.d();
        StringBuilder builder = i1.d_2.b();
        builder.append("DELETE FROM video_info WHERE ac3 IN (");
        i1.d_2.a(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.db.f(builder.toString());
        int i = 1;
        for (Long id : (List<Long>) list) {
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        this.db.e();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.B();
            return executeUpdateDelete;
        } finally {
            this.db.i();
        }
    }

    /**
     * Delegates to BaseRecordStore.findFirstEntry and casts the result, so that method must yield
     * a StartupMetric or null here.
     */
    @Override
    public final Entity findFirstEntry(String str, int i) {
        this.db.e();
        try {
            StartupMetric startupMetric = (StartupMetric) super.findFirstEntry(str, i);
            this.db.B();
            return startupMetric;
        } finally {
            this.db.i();
        }
    }

    /**
     * Picks the single row nearest adBlock by the absolute distance of ad_block. With rows at 100
     * and 250 and adBlock 180, the distances are 80 and 70, so the 250 row is returned. Ties have
     * no fixed order, and an empty table gives null.
     */
    @Override
    public final StartupMetric getEntry(long adBlock) {
        x_2 query = x_2.b("SELECT * FROM video_info ORDER BY ABS(ad_block - ?) ASC LIMIT 1", 1);
        query.bindLong(1, adBlock);
        this.db.d();
        Cursor cursor = i1.b_2.b(this.db, query, false, null);
        try {
            // Column positions are looked up by name once, so the reads below do not depend on the
            // table's column order.
            int ac3Index = i1.a_2.e(cursor, "ac3");
            int directoryIndex = i1.a_2.e(cursor, "directory");
            int connectionIndex = i1.a_2.e(cursor, "connection_reset_by_peer");
            int denialIndex = i1.a_2.e(cursor, "denial");
            int adBlockIndex = i1.a_2.e(cursor, "ad_block");
            StartupMetric startupMetric = null;
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                int directory = cursor.getInt(directoryIndex);
                // A NULL connection_reset_by_peer reaches parseIntList as null.
                String string = cursor.isNull(connectionIndex) ? null : cursor.getString(connectionIndex);
                this.converter.getClass();
                startupMetric = new StartupMetric(ac3, directory, IntListParser.parseIntList(string), cursor.getLong(denialIndex), cursor.getLong(adBlockIndex));
            }
            return startupMetric;
        } finally {
            cursor.close();
            query.j();
        }
    }

    /**
     * Matches ac3 against the single bound id and returns null when no row has it.
     */
    @Override
    public final Entity getEntryById(long id) {
        x_2 query = x_2.b("SELECT * FROM video_info WHERE ac3 IN (?)", 1);
        query.bindLong(1, id);
        this.db.d();
        Cursor cursor = i1.b_2.b(this.db, query, false, null);
        try {
            int ac3Index = i1.a_2.e(cursor, "ac3");
            int directoryIndex = i1.a_2.e(cursor, "directory");
            int connectionIndex = i1.a_2.e(cursor, "connection_reset_by_peer");
            int denialIndex = i1.a_2.e(cursor, "denial");
            int adBlockIndex = i1.a_2.e(cursor, "ad_block");
            StartupMetric startupMetric = null;
            if (cursor.moveToFirst()) {
                long ac3 = cursor.getLong(ac3Index);
                int directory = cursor.getInt(directoryIndex);
                String string = cursor.isNull(connectionIndex) ? null : cursor.getString(connectionIndex);
                this.converter.getClass();
                startupMetric = new StartupMetric(ac3, directory, IntListParser.parseIntList(string), cursor.getLong(denialIndex), cursor.getLong(adBlockIndex));
            }
            return startupMetric;
        } finally {
            cursor.close();
            query.j();
        }
    }

    /**
     * Returns up to i rows in whatever order the table yields, since the query has no ORDER BY. An
     * i of 0 gives an empty list, and a negative i means no limit in SQLite.
     */
    @Override
    public final List listPage(int i) {
        x_2 query = x_2.b("SELECT * FROM video_info LIMIT ?", 1);
        query.bindLong(1, i);
        this.db.d();
        Cursor cursor = i1.b_2.b(this.db, query, false, null);
        try {
            int ac3Index = i1.a_2.e(cursor, "ac3");
            int directoryIndex = i1.a_2.e(cursor, "directory");
            int connectionIndex = i1.a_2.e(cursor, "connection_reset_by_peer");
            int denialIndex = i1.a_2.e(cursor, "denial");
            int adBlockIndex = i1.a_2.e(cursor, "ad_block");
            // Capacity is preset to the cursor's row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long ac3 = cursor.getLong(ac3Index);
                int directory = cursor.getInt(directoryIndex);
                String string = cursor.isNull(connectionIndex) ? null : cursor.getString(connectionIndex);
                this.converter.getClass();
                arrayList.add(new StartupMetric(ac3, directory, IntListParser.parseIntList(string), cursor.getLong(denialIndex), cursor.getLong(adBlockIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.j();
        }
    }
}
