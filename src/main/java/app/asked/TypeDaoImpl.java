/*
 * Room-style access to the type table, whose rows map to AccelerationMetric. Each write runs one
 * sequence on the shared db: d(), then e() before executing, B() only after the statement returns,
 * and i() in a finally block so it runs on failure too. Statements taken through b() from the held
 * query objects go back through h() in that same finally. Reads build a bound query, open a
 * cursor, turn rows into AccelerationMetric objects, then close the cursor and call j() on the
 * query. Several overrides only forward to another method here, such as findRecords to listPage(1)
 * and createEntry to getEntry.
 */
package app.asked;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db2.BaseRecordStore;
import app.entries.Entity;
import app.metrics.AccelerationMetric;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import java.util.ArrayList;
import java.util.List;

public final class TypeDaoImpl extends BaseRecordStore {

    /**
     * Shared database handle that every method here goes through.
     */
    public final g1.u_2 db;

    /**
     * Backs updateEntry for one row and queryByIds for a list. Under INSERT OR IGNORE, a row whose
     * key already exists is skipped.
     */
    public final TypeInsertOrIgnoreAdapter insertOrIgnoreAdapter;
    /**
     * Backs insertEntry for one row and removeAll for a list. Under INSERT OR REPLACE, a row with
     * the same key is overwritten.
     */
    public final TypeInsertOrReplaceAdapter insertOrReplaceAdapter;
    /**
     * Drives insertItem through its j() call.
     */
    public final TypeUpdateAdapter updateAdapter;
    /**
     * Supplies the statement into which deleteById binds its id at parameter 1.
     */
    public final DeleteByAc3Query deleteByAc3Query;
    /**
     * Supplies the statement that close() runs with no parameters bound.
     */
    public final DeleteAllTypes deleteAllQuery;
    /**
     * Supplies the statement into which countById binds its id at parameter 1.
     */
    public final DeleteTypeMpeg2BeforeCart deleteByIdQuery;
    public final DeleteTypeNotInCpuRanking secondaryUpdateQuery;

    /**
     * All adapters and queries are built on the same ResultDb_Impl kept in db, so every statement
     * they prepare targets that one database.
     */
    public TypeDaoImpl(ResultDb_Impl resultDb_Impl) {
        this.db = resultDb_Impl;
        this.insertOrIgnoreAdapter = new TypeInsertOrIgnoreAdapter(resultDb_Impl);
        this.insertOrReplaceAdapter = new TypeInsertOrReplaceAdapter(resultDb_Impl);
        // created but not kept
        new TypeInsertAdapter(resultDb_Impl);
        this.updateAdapter = new TypeUpdateAdapter(resultDb_Impl);
        new StylishUpdateAdapter(resultDb_Impl);
        this.deleteByAc3Query = new DeleteByAc3Query(resultDb_Impl);
        new DeleteTypeByAddToCartIn(resultDb_Impl);
        this.deleteAllQuery = new DeleteAllTypes(resultDb_Impl);
        this.deleteByIdQuery = new DeleteTypeMpeg2BeforeCart(resultDb_Impl);
        this.secondaryUpdateQuery = new DeleteTypeNotInCpuRanking(resultDb_Impl);
    }

    /**
     * Runs the deleteAllQuery statement inside the write sequence. The finally block returns the
     * statement through h() whether or not execution threw.
     */
    @Override
    public final void close() {
        this.db.d();
        SupportSQLiteStatement supportSQLiteStatementB = this.deleteAllQuery.b();
        this.db.e();
        try {
            supportSQLiteStatementB.executeUpdateDelete();
            this.db.B();
        } finally {
            this.db.i();
            this.deleteAllQuery.h(supportSQLiteStatementB);
        }
    }

    /**
     * Ignores both arguments and returns listPage(1), so at most one row. It is wrapped in e(),
     * B() and i() but, unlike the writes, has no d() call.
     */
    @Override
    public final List findRecords(int i6, String str) {
        this.db.e();
        try {
            List listListPage = listPage(1);
            this.db.B();
            return listListPage;
        } finally {
            this.db.i();
        }
    }

    /**
     * Casts the entity to AccelerationMetric, passes it to updateAdapter.j and returns that int.
     * Any other Entity type throws ClassCastException before d() is reached.
     */
    @Override
    public final int insertItem(Entity entity) {
        AccelerationMetric accelerationMetric = (AccelerationMetric) (Object) entity;
        this.db.d();
        this.db.e();
        try {
            int iJ = this.updateAdapter.j(accelerationMetric);
            this.db.B();
            return iJ;
        } finally {
            this.db.i();
        }
    }

    /**
     * Binds j as parameter 1 of the deleteByAc3Query statement and returns executeUpdateDelete's
     * count of affected rows, which is 0 when nothing matched.
     */
    @Override
    public final int deleteById(long j) {
        this.db.d();
        SupportSQLiteStatement supportSQLiteStatementB = this.deleteByAc3Query.b();
        supportSQLiteStatementB.bindLong(1, j);
        this.db.e();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementB.executeUpdateDelete();
            this.db.B();
            return iExecuteUpdateDelete;
        } finally {
            this.db.i();
            this.deleteByAc3Query.h(supportSQLiteStatementB);
        }
    }

    /**
     * Writes one row through INSERT OR REPLACE and returns the long from k(). Because ac3 is bound
     * through nullif, an ac3 of 0 is inserted as NULL.
     */
    @Override
    public final long insertEntry(app.metrics.Entity entity) {
        AccelerationMetric accelerationMetric = (AccelerationMetric) entity;
        this.db.d();
        this.db.e();
        try {
            long jK = this.insertOrReplaceAdapter.k(accelerationMetric);
            this.db.B();
            return jK;
        } finally {
            this.db.i();
        }
    }

    /**
     * Sets mpeg_2 to 1 on the rows whose ac3 is in the list and returns how many rows changed.
     */
    @Override
    public final int insertAll(ArrayList arrayList) {
        this.db.d();
        // The SQL is built on each call because the length of the IN list depends on the size of
        // arrayList.
        StringBuilder sbB = i1.d_2.b();
        sbB.append("UPDATE type SET mpeg_2 = ");
        sbB.append("?");
        sbB.append(" WHERE ac3 in (");
        i1.d_2.a(sbB, arrayList.size());
        sbB.append(")");
        SupportSQLiteStatement supportSQLiteStatementF = this.db.f(sbB.toString());
        supportSQLiteStatementF.bindLong(1, true ? 1L : 0L);
        // Ids start at parameter 2 because parameter 1 holds the mpeg_2 value. For [5, null, 9]
        // this binds 2 to 5, 3 to NULL and 4 to 9; the NULL slot matches no row, because ac3 IN
        // (NULL) is never true.
        int i6 = 2;
        // Elements are assumed to be Long, so any other element type in the ArrayList throws
        // ClassCastException here.
        for (Long l2 : (List<Long>) arrayList) {
            if (l2 == null) {
                supportSQLiteStatementF.bindNull(i6);
            } else {
                supportSQLiteStatementF.bindLong(i6, l2.longValue());
            }
            i6++;
        }
        this.db.e();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementF.executeUpdateDelete();
            this.db.B();
            return iExecuteUpdateDelete;
        } finally {
            this.db.i();
        }
    }

    /**
     * Inserts one row through INSERT OR IGNORE and returns k()'s long; an existing row with the
     * same key is left unchanged.
     */
    @Override
    public final long updateEntry(app.metrics.Entity entity) {
        AccelerationMetric accelerationMetric = (AccelerationMetric) entity;
        this.db.d();
        this.db.e();
        try {
            long jK = this.insertOrIgnoreAdapter.k(accelerationMetric);
            this.db.B();
            return jK;
        } finally {
            this.db.i();
        }
    }

    /**
     * Returns up to i6 rows whose mpeg_2 is 0, highest amv first. It calls only d(), without the
     * e(), B() and i() sequence the writes use.
     */
    @Override
    public final List listRecords(int i6) {
        g1.x_2 roomSqlQueryB = g1.x_2.b("SELECT * FROM type WHERE mpeg_2 = ? ORDER BY amv DESC LIMIT ?", 2);
        roomSqlQueryB.bindLong(1, 0L);
        roomSqlQueryB.bindLong(2, i6);
        this.db.d();
        Cursor cursorB = i1.b_2.b(this.db, roomSqlQueryB, false, null);
        try {
            // Column positions are looked up by name once before the loop and then reused for
            // every row.
            int iE = i1.a_2.e(cursorB, "ac3");
            int iE2 = i1.a_2.e(cursorB, "add_to_cart");
            int iE3 = i1.a_2.e(cursorB, "amv");
            int iE4 = i1.a_2.e(cursorB, "avchd");
            int iE5 = i1.a_2.e(cursorB, "avco");
            int iE6 = i1.a_2.e(cursorB, "cpu");
            int iE7 = i1.a_2.e(cursorB, "flac");
            int iE8 = i1.a_2.e(cursorB, "h261");
            int iE9 = i1.a_2.e(cursorB, "h262");
            int iE10 = i1.a_2.e(cursorB, "h263");
            int iE11 = i1.a_2.e(cursorB, "h264");
            int iE12 = i1.a_2.e(cursorB, "mpeg_2");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                // Nullable columns become null when the cell is NULL. mpeg_2 is read as an int,
                // and any nonzero value means true.
                arrayList.add(new AccelerationMetric(cursorB.getLong(iE), cursorB.getLong(iE2), cursorB.getLong(iE3), cursorB.getDouble(iE4), cursorB.getDouble(iE5), cursorB.isNull(iE6) ? null : cursorB.getString(iE6), cursorB.isNull(iE7) ? null : Double.valueOf(cursorB.getDouble(iE7)), cursorB.isNull(iE8) ? null : Float.valueOf(cursorB.getFloat(iE8)), cursorB.isNull(iE9) ? null : Float.valueOf(cursorB.getFloat(iE9)), cursorB.isNull(iE10) ? null : Float.valueOf(cursorB.getFloat(iE10)), cursorB.isNull(iE11) ? null : Float.valueOf(cursorB.getFloat(iE11)), cursorB.getInt(iE12) != 0));
            }
            return arrayList;
        } finally {
            // Runs on every exit path, so the cursor is closed and j() is called on the query even
            // when mapping a row throws.
            cursorB.close();
            roomSqlQueryB.j();
        }
    }

    /**
     * Inserts the list through INSERT OR IGNORE via l() and returns the list that l() produces.
     */
    @Override
    public final List queryByIds(List list) {
        this.db.d();
        this.db.e();
        try {
            List listL = this.insertOrIgnoreAdapter.l(list);
            this.db.B();
            return listL;
        } finally {
            this.db.i();
        }
    }

    /**
     * Ignores str and returns getEntry(j), the row whose amv is closest to j, wrapped in e(), B()
     * and i().
     */
    @Override
    public final app.metrics.Entity createEntry(String str, long j) {
        this.db.e();
        try {
            app.metrics.Entity entity = (app.metrics.Entity) getEntry(j);
            this.db.B();
            return entity;
        } finally {
            this.db.i();
        }
    }

    /**
     * Delegates to the BaseRecordStore implementation and casts the result to AccelerationMetric,
     * so any other result type throws ClassCastException.
     */
    @Override
    public final app.metrics.Entity findFirstEntry(String str, int i6) {
        this.db.e();
        try {
            app.metrics.Entity entity = (AccelerationMetric) super.findFirstEntry(str, i6);
            this.db.B();
            return entity;
        } finally {
            this.db.i();
        }
    }

    /**
     * Writes the list through INSERT OR REPLACE via l() and returns the list that l() produces.
     */
    @Override
    public final List removeAll(List list) {
        this.db.d();
        this.db.e();
        try {
            List listL = this.insertOrReplaceAdapter.l(list);
            this.db.B();
            return listL;
        } finally {
            this.db.i();
        }
    }

    /**
     * Returns at most i6 rows of type in no stated order, since the query has no ORDER BY.
     */
    @Override
    public final List listPage(int i6) {
        g1.x_2 roomSqlQueryB = g1.x_2.b("SELECT * FROM type LIMIT ?", 1);
        roomSqlQueryB.bindLong(1, i6);
        this.db.d();
        Cursor cursorB = i1.b_2.b(this.db, roomSqlQueryB, false, null);
        try {
            int iE = i1.a_2.e(cursorB, "ac3");
            int iE2 = i1.a_2.e(cursorB, "add_to_cart");
            int iE3 = i1.a_2.e(cursorB, "amv");
            int iE4 = i1.a_2.e(cursorB, "avchd");
            int iE5 = i1.a_2.e(cursorB, "avco");
            int iE6 = i1.a_2.e(cursorB, "cpu");
            int iE7 = i1.a_2.e(cursorB, "flac");
            int iE8 = i1.a_2.e(cursorB, "h261");
            int iE9 = i1.a_2.e(cursorB, "h262");
            int iE10 = i1.a_2.e(cursorB, "h263");
            int iE11 = i1.a_2.e(cursorB, "h264");
            int iE12 = i1.a_2.e(cursorB, "mpeg_2");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                arrayList.add(new AccelerationMetric(cursorB.getLong(iE), cursorB.getLong(iE2), cursorB.getLong(iE3), cursorB.getDouble(iE4), cursorB.getDouble(iE5), cursorB.isNull(iE6) ? null : cursorB.getString(iE6), cursorB.isNull(iE7) ? null : Double.valueOf(cursorB.getDouble(iE7)), cursorB.isNull(iE8) ? null : Float.valueOf(cursorB.getFloat(iE8)), cursorB.isNull(iE9) ? null : Float.valueOf(cursorB.getFloat(iE9)), cursorB.isNull(iE10) ? null : Float.valueOf(cursorB.getFloat(iE10)), cursorB.isNull(iE11) ? null : Float.valueOf(cursorB.getFloat(iE11)), cursorB.getInt(iE12) != 0));
            }
            return arrayList;
        } finally {
            cursorB.close();
            roomSqlQueryB.j();
        }
    }

    /**
     * IN with a single placeholder acts as ac3 = j. Only the first row is read, and null is
     * returned when no row matches.
     */
    @Override
    public final app.metrics.Entity getEntryById(long j) {
        g1.x_2 roomSqlQueryB = g1.x_2.b("SELECT * FROM type WHERE ac3 IN (?)", 1);
        roomSqlQueryB.bindLong(1, j);
        this.db.d();
        AccelerationMetric accelerationMetric = null;
        Cursor cursorB = i1.b_2.b(this.db, roomSqlQueryB, false, null);
        try {
            int iE = i1.a_2.e(cursorB, "ac3");
            int iE2 = i1.a_2.e(cursorB, "add_to_cart");
            int iE3 = i1.a_2.e(cursorB, "amv");
            int iE4 = i1.a_2.e(cursorB, "avchd");
            int iE5 = i1.a_2.e(cursorB, "avco");
            int iE6 = i1.a_2.e(cursorB, "cpu");
            int iE7 = i1.a_2.e(cursorB, "flac");
            int iE8 = i1.a_2.e(cursorB, "h261");
            int iE9 = i1.a_2.e(cursorB, "h262");
            int iE10 = i1.a_2.e(cursorB, "h263");
            int iE11 = i1.a_2.e(cursorB, "h264");
            int iE12 = i1.a_2.e(cursorB, "mpeg_2");
            if (cursorB.moveToFirst()) {
                accelerationMetric = new AccelerationMetric(cursorB.getLong(iE), cursorB.getLong(iE2), cursorB.getLong(iE3), cursorB.getDouble(iE4), cursorB.getDouble(iE5), cursorB.isNull(iE6) ? null : cursorB.getString(iE6), cursorB.isNull(iE7) ? null : Double.valueOf(cursorB.getDouble(iE7)), cursorB.isNull(iE8) ? null : Float.valueOf(cursorB.getFloat(iE8)), cursorB.isNull(iE9) ? null : Float.valueOf(cursorB.getFloat(iE9)), cursorB.isNull(iE10) ? null : Float.valueOf(cursorB.getFloat(iE10)), cursorB.isNull(iE11) ? null : Float.valueOf(cursorB.getFloat(iE11)), cursorB.getInt(iE12) != 0);
            }
            return accelerationMetric;
        } finally {
            cursorB.close();
            roomSqlQueryB.j();
        }
    }

    /**
     * Deletes the rows whose ac3 is in the list and returns how many were removed.
     */
    @Override
    public final int countAll(List list) {
        this.db.d();
        StringBuilder sbB = i1.d_2.b();
        sbB.append("DELETE FROM type WHERE ac3 IN (");
        i1.d_2.a(sbB, list.size());
        sbB.append(")");
        SupportSQLiteStatement supportSQLiteStatementF = this.db.f(sbB.toString());
        // Ids bind from parameter 1 here because there is no SET value; for [3, 7] this binds 1 to
        // 3 and 2 to 7.
        int i6 = 1;
        for (Long l2 : (List<Long>) list) {
            if (l2 == null) {
                supportSQLiteStatementF.bindNull(i6);
            } else {
                supportSQLiteStatementF.bindLong(i6, l2.longValue());
            }
            i6++;
        }
        this.db.e();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementF.executeUpdateDelete();
            this.db.B();
            return iExecuteUpdateDelete;
        } finally {
            this.db.i();
        }
    }

    /**
     * Binds j into the deleteByIdQuery statement and returns executeUpdateDelete's row count. The
     * statement goes back through h() in the finally block.
     */
    @Override
    public final int countById(long j) {
        this.db.d();
        SupportSQLiteStatement supportSQLiteStatementB = this.deleteByIdQuery.b();
        supportSQLiteStatementB.bindLong(1, j);
        this.db.e();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementB.executeUpdateDelete();
            this.db.B();
            return iExecuteUpdateDelete;
        } finally {
            this.db.i();
            this.deleteByIdQuery.h(supportSQLiteStatementB);
        }
    }

    /**
     * Picks the row whose amv is nearest to j. With rows at amv 10 and 25 and j = 20, the
     * distances are 10 and 5, so the amv 25 row comes back. An empty table gives null.
     */
    @Override
    public final AccelerationMetric getEntry(long j) {
        g1.x_2 roomSqlQueryB = g1.x_2.b("SELECT * FROM type ORDER BY ABS(amv - ?) ASC LIMIT 1", 1);
        roomSqlQueryB.bindLong(1, j);
        this.db.d();
        AccelerationMetric accelerationMetric = null;
        Cursor cursorB = i1.b_2.b(this.db, roomSqlQueryB, false, null);
        try {
            int iE = i1.a_2.e(cursorB, "ac3");
            int iE2 = i1.a_2.e(cursorB, "add_to_cart");
            int iE3 = i1.a_2.e(cursorB, "amv");
            int iE4 = i1.a_2.e(cursorB, "avchd");
            int iE5 = i1.a_2.e(cursorB, "avco");
            int iE6 = i1.a_2.e(cursorB, "cpu");
            int iE7 = i1.a_2.e(cursorB, "flac");
            int iE8 = i1.a_2.e(cursorB, "h261");
            int iE9 = i1.a_2.e(cursorB, "h262");
            int iE10 = i1.a_2.e(cursorB, "h263");
            int iE11 = i1.a_2.e(cursorB, "h264");
            int iE12 = i1.a_2.e(cursorB, "mpeg_2");
            if (cursorB.moveToFirst()) {
                accelerationMetric = new AccelerationMetric(cursorB.getLong(iE), cursorB.getLong(iE2), cursorB.getLong(iE3), cursorB.getDouble(iE4), cursorB.getDouble(iE5), cursorB.isNull(iE6) ? null : cursorB.getString(iE6), cursorB.isNull(iE7) ? null : Double.valueOf(cursorB.getDouble(iE7)), cursorB.isNull(iE8) ? null : Float.valueOf(cursorB.getFloat(iE8)), cursorB.isNull(iE9) ? null : Float.valueOf(cursorB.getFloat(iE9)), cursorB.isNull(iE10) ? null : Float.valueOf(cursorB.getFloat(iE10)), cursorB.isNull(iE11) ? null : Float.valueOf(cursorB.getFloat(iE11)), cursorB.getInt(iE12) != 0);
            }
            return accelerationMetric;
        } finally {
            cursorB.close();
            roomSqlQueryB.j();
        }
    }
}
