/*
 * Stores and reads per-call network usage rows in the `apicall` table through Room: each row holds
 * an endpoint, a time, metered and unmetered byte counts, a day string and an id. The constructor
 * builds one insertion adapter, one deletion adapter and one reusable clear statement, and every
 * write method runs them inside a transaction that commits only if setTransactionSuccessful is
 * reached. Read methods acquire a pooled RoomSQLiteQuery, bind a null string argument as SQL NULL,
 * then close the cursor and release the query in a finally block. List readers return rows newest
 * first, and the count and byte-total readers return 0 when the cursor yields no row.
 */
package io.vallelin.persistence.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.vallelin.persistence.db.entity.ApiCallEntity;

import java.util.ArrayList;
import java.util.List;

public class ApiCallDao_Impl implements ApiCallDao {
    /**
     * Database that all transactions and queries run on; the three statement holders below are
     * built against this same instance.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfApiCallEntity;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfApiCallEntity;
    /**
     * Holds one unconditional delete statement; clearTable must release every statement it
     * acquires from here.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    public ApiCallDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfApiCallEntity = new EntityInsertionAdapter<ApiCallEntity>(database) {
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict throw instead of replacing the
                // stored row. The id placeholder goes through nullif, so an entity with id 0 is
                // written with a NULL id while id 7 is written as 7.
                return "INSERT OR ABORT INTO `apicall`(`endpoint`,`time`,`metered_bytes`,`unmetered_bytes`,`day_month_year`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            // Placeholder indexes are 1-based and follow the column order in createQuery, so the
            // two must change together.
            public void bind(SupportSQLiteStatement statement, ApiCallEntity entity) {
                // Endpoint and day string may be null and are then bound as SQL NULL rather than
                // as text.
                if (entity.getEndpoint() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEndpoint());
                }

                statement.bindLong(2, entity.getTime());
                statement.bindLong(3, entity.getMeteredBytes());
                statement.bindLong(4, entity.getUnmeteredBytes());
                if (entity.getDayMonthYear() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDayMonthYear());
                }

                // This value reaches the nullif placeholder, so 0 here turns into NULL.
                statement.bindLong(6, entity.getId());
            }
        };
        this.__deletionAdapterOfApiCallEntity = new EntityDeletionOrUpdateAdapter<ApiCallEntity>(database) {
            public String createQuery() {
                // Only the id selects the row, so the other fields of the passed entity are
                // ignored and a stale copy still deletes the stored row.
                return "DELETE FROM `apicall` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, ApiCallEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM apicall";
            }
        };
    }

    /**
     * If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is
     * skipped and endTransaction rolls the write back.
     */
    public void insert(ApiCallEntity entity) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfApiCallEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * All entities share one transaction, so a single failing insert rolls back the whole list.
     */
    public void insertAll(List<ApiCallEntity> entities) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfApiCallEntity.insert(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void delete(ApiCallEntity entity) {
        this.__db.beginTransaction();

        try {
            // An entity whose id matches no stored row deletes nothing and raises no error.
            this.__deletionAdapterOfApiCallEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * One transaction covers the whole list, so either every matching row is removed or none is.
     */
    public void deleteAll(List<ApiCallEntity> entities) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfApiCallEntity.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void clearTable() {
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally block, so it returns to the shared holder even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfClearTable.acquire();
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearTable.release(statement);
        }

    }

    /**
     * Returns the newest rows first, capped at limit. For stored times 10, 30 and 20 with limit 2
     * the result is 30 then 20; a limit of 0 gives an empty list, and SQLite treats a negative
     * LIMIT as no cap.
     */
    public List<ApiCallEntity> loadApiCalls(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apicall ORDER BY time DESC LIMIT ?", 1);
        query.bindLong(1, limit);
        Cursor cursor = this.__db.query(query);

        List result;
        try {
            // Column positions are looked up once before the loop; a missing column throws, and
            // the finally block still closes the cursor.
            int endpointColumn = cursor.getColumnIndexOrThrow("endpoint");
            int timeColumn = cursor.getColumnIndexOrThrow("time");
            int meteredBytesColumn = cursor.getColumnIndexOrThrow("metered_bytes");
            int unmeteredBytesColumn = cursor.getColumnIndexOrThrow("unmetered_bytes");
            int dayMonthYearColumn = cursor.getColumnIndexOrThrow("day_month_year");
            int idColumn = cursor.getColumnIndexOrThrow("id");
            // Pre-sized to the cursor's row count, which is at most limit.
            result = new ArrayList(cursor.getCount());

            // Each row becomes a new entity filled through its setters, including the id, so the
            // result can be passed straight to delete.
            while (cursor.moveToNext()) {
                ApiCallEntity entity = new ApiCallEntity();
                entity.setEndpoint(cursor.getString(endpointColumn));
                entity.setTime(cursor.getLong(timeColumn));
                entity.setMeteredBytes(cursor.getLong(meteredBytesColumn));
                entity.setUnmeteredBytes(cursor.getLong(unmeteredBytesColumn));
                entity.setDayMonthYear(cursor.getString(dayMonthYearColumn));
                entity.setId(cursor.getLong(idColumn));
                result.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    public long countApiCallsForEndpoint(String endpoint) {
        // count(id) without GROUP BY yields exactly one row. Since `endpoint = NULL` is never true
        // in SQL, a null endpoint counts 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(id) FROM apicall WHERE endpoint = ? ORDER BY time DESC", 1);
        if (endpoint == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, endpoint);
        }

        Cursor cursor = this.__db.query(query);

        long count;
        try {
            // Returning inside try still runs the finally block, so the cursor is closed and the
            // query released before the value leaves.
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
                return count;
            }

            // Reached only if the cursor has no row.
            count = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return count;
    }

    public List<ApiCallEntity> loadApiCallsForEndpoint(String endpoint, int limit) {
        // The same NULL rule applies: a null endpoint matches no row and yields an empty list;
        // limit behaves as in loadApiCalls.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apicall WHERE endpoint = ? ORDER BY time DESC LIMIT ?", 2);
        if (endpoint == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, endpoint);
        }

        query.bindLong(2, limit);
        Cursor cursor = this.__db.query(query);

        List result;
        try {
            int endpointColumn = cursor.getColumnIndexOrThrow("endpoint");
            int timeColumn = cursor.getColumnIndexOrThrow("time");
            int meteredBytesColumn = cursor.getColumnIndexOrThrow("metered_bytes");
            int unmeteredBytesColumn = cursor.getColumnIndexOrThrow("unmetered_bytes");
            int dayMonthYearColumn = cursor.getColumnIndexOrThrow("day_month_year");
            int idColumn = cursor.getColumnIndexOrThrow("id");
            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                ApiCallEntity entity = new ApiCallEntity();
                entity.setEndpoint(cursor.getString(endpointColumn));
                entity.setTime(cursor.getLong(timeColumn));
                entity.setMeteredBytes(cursor.getLong(meteredBytesColumn));
                entity.setUnmeteredBytes(cursor.getLong(unmeteredBytesColumn));
                entity.setDayMonthYear(cursor.getString(dayMonthYearColumn));
                entity.setId(cursor.getLong(idColumn));
                result.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    public long countApiCallsForDate(String dayMonthYear) {
        // The day argument is compared as exact text, so it must be formatted exactly as the
        // stored day_month_year values; null counts 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(id) FROM apicall WHERE day_month_year = ? ORDER BY time DESC", 1);
        if (dayMonthYear == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dayMonthYear);
        }

        Cursor cursor = this.__db.query(query);

        long count;
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
                return count;
            }

            count = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return count;
    }

    public List<ApiCallEntity> loadApiCallsForDate(String dayMonthYear, int limit) {
        // Newest-first rows for one exact day string, capped at limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apicall WHERE day_month_year = ? ORDER BY time DESC LIMIT ?", 2);
        if (dayMonthYear == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dayMonthYear);
        }

        query.bindLong(2, limit);
        Cursor cursor = this.__db.query(query);

        List result;
        try {
            int endpointColumn = cursor.getColumnIndexOrThrow("endpoint");
            int timeColumn = cursor.getColumnIndexOrThrow("time");
            int meteredBytesColumn = cursor.getColumnIndexOrThrow("metered_bytes");
            int unmeteredBytesColumn = cursor.getColumnIndexOrThrow("unmetered_bytes");
            int dayMonthYearColumn = cursor.getColumnIndexOrThrow("day_month_year");
            int idColumn = cursor.getColumnIndexOrThrow("id");
            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                ApiCallEntity entity = new ApiCallEntity();
                entity.setEndpoint(cursor.getString(endpointColumn));
                entity.setTime(cursor.getLong(timeColumn));
                entity.setMeteredBytes(cursor.getLong(meteredBytesColumn));
                entity.setUnmeteredBytes(cursor.getLong(unmeteredBytesColumn));
                entity.setDayMonthYear(cursor.getString(dayMonthYearColumn));
                entity.setId(cursor.getLong(idColumn));
                result.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    public long meteredBytesConsumedForDay(String dayMonthYear) {
        // Rows are grouped per day and HAVING keeps only the group for the given day. Two rows for
        // that day with metered 100 and 50 give 150; a day with no rows forms no group, the cursor
        // is empty and the method returns 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sum(metered_bytes) FROM apicall GROUP BY day_month_year HAVING day_month_year = ?", 1);
        if (dayMonthYear == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dayMonthYear);
        }

        Cursor cursor = this.__db.query(query);

        long bytes;
        try {
            if (cursor.moveToFirst()) {
                bytes = cursor.getLong(0);
                return bytes;
            }

            bytes = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return bytes;
    }

    public long unmeteredBytesConsumedForDay(String dayMonthYear) {
        // Same grouping as meteredBytesConsumedForDay, summing unmetered_bytes instead.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sum(unmetered_bytes) FROM apicall GROUP BY day_month_year HAVING day_month_year = ?", 1);
        if (dayMonthYear == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dayMonthYear);
        }

        Cursor cursor = this.__db.query(query);

        long bytes;
        try {
            if (cursor.moveToFirst()) {
                bytes = cursor.getLong(0);
                return bytes;
            }

            bytes = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return bytes;
    }

    public long bytesConsumedForDay(String dayMonthYear) {
        // Adds the two per-day sums: metered 100 and 50 with unmetered 20 and 0 give 150 + 20 =
        // 170.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT (sum(metered_bytes) + sum(unmetered_bytes)) FROM apicall GROUP BY day_month_year HAVING day_month_year = ?", 1);
        if (dayMonthYear == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dayMonthYear);
        }

        Cursor cursor = this.__db.query(query);

        long bytes;
        try {
            if (cursor.moveToFirst()) {
                bytes = cursor.getLong(0);
                return bytes;
            }

            bytes = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return bytes;
    }

    public long endpointBytesConsumedForDay(String endpoint, String dayMonthYear) {
        // WHERE filters by endpoint before grouping, so only that endpoint's rows for the day are
        // summed; a day whose calls all went to other endpoints returns 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT (sum(metered_bytes) + sum(unmetered_bytes)) FROM apicall WHERE endpoint = ? GROUP BY day_month_year HAVING day_month_year = ?", 2);
        // Placeholder 1 is the endpoint and placeholder 2 the day, matching their order in the
        // SQL.
        if (endpoint == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, endpoint);
        }

        if (dayMonthYear == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, dayMonthYear);
        }

        Cursor cursor = this.__db.query(query);

        long bytes;
        try {
            if (cursor.moveToFirst()) {
                bytes = cursor.getLong(0);
                return bytes;
            }

            bytes = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return bytes;
    }

    public long endpointMeteredBytesConsumedForDay(String endpoint, String dayMonthYear) {
        // Same filter and grouping as endpointBytesConsumedForDay, but only metered_bytes is
        // summed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sum(metered_bytes) FROM apicall WHERE endpoint = ? GROUP BY day_month_year HAVING day_month_year = ?", 2);
        if (endpoint == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, endpoint);
        }

        if (dayMonthYear == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, dayMonthYear);
        }

        Cursor cursor = this.__db.query(query);

        long bytes;
        try {
            if (cursor.moveToFirst()) {
                bytes = cursor.getLong(0);
                return bytes;
            }

            bytes = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return bytes;
    }

    public long countAll() {
        // Takes no arguments, so the query is acquired with an argument count of 0; an empty table
        // still yields one row holding 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(id) from apicall", 0);
        Cursor cursor = this.__db.query(query);

        long count;
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
                return count;
            }

            count = 0L;
        } finally {
            cursor.close();
            query.release();
        }

        return count;
    }
}
