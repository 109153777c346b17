/*
 * Wraps another SupportSQLiteOpenHelper callback and forwards every hook to it unchanged except g.
 * When g is called with a higher new version, it first deletes all rows from each named table,
 * then forwards to the delegate.
 */
package app.convert.model;

import android.database.SQLException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.flow.core.SqliteLoader;

import java.util.Set;

public final class CleanupOpenCallback extends SupportSQLiteOpenHelper.a_2 {
    public final Set<String> tablesToClear;
    public final SupportSQLiteOpenHelper.a_2 delegate;

    public CleanupOpenCallback(final Set<String> tablesToClear, final SupportSQLiteOpenHelper.a_2 delegate) {
        // The base is built from the delegate's a, so both carry the same value.
        super(delegate.a);
        this.tablesToClear = tablesToClear;
        this.delegate = delegate;
    }

    @Override
    public final void b(SupportSQLiteDatabase db) {
        delegate.b(db);
    }

    @Override
    public final void c(SupportSQLiteDatabase db) {
        delegate.c(db);
    }

    @Override
    public final void d(SupportSQLiteDatabase db) {
        delegate.d(db);
    }

    @Override
    public final void e(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.e(db, oldVersion, newVersion);
    }

    @Override
    public final void f(SupportSQLiteDatabase db) {
        delegate.f(db);
    }

    @Override
    public final void g(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Clearing happens only when the version rises: 3 to 4 clears the tables, while 4 to 4 or
        // 4 to 3 goes straight to the delegate.
        if (newVersion > oldVersion) {
            for (final String tableName : tablesToClear) {
                try {
                    // The where clause "1" matches every row, so each table is emptied but not
                    // dropped; tables are visited in the set's iteration order.
                    db.delete(tableName, "1", null);
                } catch (Throwable e) {
                    if (SqliteLoader.isLoaded()) {
                        if (!cd.m_2.J(e.toString(), tableName, false, 2, null)) {
                            throw e;
                        }
                    } else if (!(e instanceof SQLException)) {
                        throw e;
                    }
                }
            }
        }
        // The delegate runs after the clearing, so it sees the emptied tables.
        delegate.g(db, oldVersion, newVersion);
    }
}
