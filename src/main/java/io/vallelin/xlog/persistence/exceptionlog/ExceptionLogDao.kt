/*
 * Room queries over the exception_log table that count, fetch and delete rows by priority, by
 * uncaught and fatal flags or by first-seen time. incrementAndInsert is the write path for
 * repeated errors. In one transaction it looks up a row with a matching error and priority, then
 * inserts either a copy of that row with its total incremented at the current time or, if there is
 * no match, the new log as given.
 */
package io.vallelin.xlog.persistence.exceptionlog

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import io.vallelin.xlog.data.ExceptionLog
import io.reactivex.Single

@Dao
@Suppress("TooManyFunctions")
abstract class ExceptionLogDao {

    @Transaction
    open fun incrementAndInsert(exceptionLog: ExceptionLog) {
        val observedExceptionLog = getExistingExceptionLog(exceptionLog)

        // We will increment the existing exception log or use new exception log
        insert(observedExceptionLog?.copyAndIncrementTotal(System.currentTimeMillis()) ?: exceptionLog)
    }

    @Transaction
    open fun getExistingExceptionLog(exceptionLog: ExceptionLog): ExceptionLog? {
        // Two queries are needed because priority = NULL is never true in SQL, so a null priority
        // must be matched with IS NULL.
        return if (exceptionLog.priority == null) {
            getExceptionLogWithNullPriority(exceptionLog.error)
        } else {
            getExceptionLogWithPriority(exceptionLog.error, exceptionLog.priority!!)
        }
    }

    /**
     * REPLACE makes a row with a clashing primary key overwrite the existing one instead of
     * failing.
     */
    @Insert(onConflict = REPLACE)
    abstract fun insert(exceptionLog: ExceptionLog)

    @Query("SELECT COUNT(*) FROM exception_log WHERE priority = :priority")
    abstract fun countExceptionLogsWithPriority(priority: Int): Int

    @Query("SELECT COUNT(*) FROM exception_log")
    abstract fun count(): Long

    @Query("SELECT COUNT(*) FROM exception_log WHERE uncaught = :uncaught")
    abstract fun countExceptionLogs(uncaught: Boolean = true): Int

    @Query("SELECT COUNT(*) FROM exception_log WHERE fatal = :fatal AND uncaught = :uncaught")
    abstract fun countExceptionLogs(fatal: Boolean, uncaught: Boolean = true): Int

    @Query("SELECT COUNT(*) FROM exception_log")
    abstract fun getCount(): Single<Long>

    /**
     * Without ORDER BY, LIMIT 1 returns whichever match comes first; LIKE treats % and _ in the
     * message as wildcards and, in SQLite, ignores ASCII case.
     */
    @Query("SELECT * FROM exception_log WHERE error LIKE :message AND priority = :priority LIMIT 1")
    abstract fun getExceptionLogWithPriority(message: String, priority: Int): ExceptionLog?

    @Query("SELECT * FROM exception_log WHERE priority = :priority LIMIT :limit")
    abstract fun getExceptionLogsWithPriority(limit: Int, priority: Int): List<ExceptionLog>

    @Query("SELECT * FROM exception_log WHERE uncaught = :uncaught LIMIT :limit")
    abstract fun getExceptionLogs(limit: Int, uncaught: Boolean = true): List<ExceptionLog>

    @Query("SELECT * FROM exception_log WHERE fatal = :fatal AND uncaught = :uncaught LIMIT :limit")
    abstract fun getExceptionLogs(limit: Int, fatal: Boolean, uncaught: Boolean = true): List<ExceptionLog>

    @Query("SELECT * FROM exception_log WHERE error LIKE :message AND priority is NULL LIMIT 1")
    abstract fun getExceptionLogWithNullPriority(message: String): ExceptionLog?

    @Delete
    abstract fun deleteExceptionLogs(exceptionLogs: List<ExceptionLog>)

    @Query("DELETE FROM exception_log")
    abstract fun deleteAll()

    /**
     * The comparison is strict less-than, so a row first seen exactly at the cutoff is kept.
     */
    @Query("DELETE FROM exception_log WHERE first_seen_at < :oldestFirstSeenAt")
    abstract fun deleteExceptionLogsOlderThan(oldestFirstSeenAt: Long)

}
