/*
 * Stores event_entity rows through replace-on-conflict inserts and reads them back by tag and by
 * time range, newest first where a query orders them. Time windows, counts and deletions key on
 * the time column. Per-day counts and duration_millis totals group on the day_month_year string,
 * so callers must pass it in the stored format.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EventDao {

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the new one is written
     * in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(entity: io.vallelin.persistence.db.entity.EventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(entities: List<io.vallelin.persistence.db.entity.EventEntity>)

    @Delete fun delete(entity: io.vallelin.persistence.db.entity.EventEntity)

    @Delete fun deleteAll(entities: List<io.vallelin.persistence.db.entity.EventEntity>)

    /**
     * Returns null when no row carries the tag; otherwise it returns the one row with the largest
     * time.
     */
    @Query("SELECT * FROM event_entity WHERE tag = :tag ORDER BY time DESC LIMIT 1")
    fun loadMostRecentWorkReport(tag: String): io.vallelin.persistence.db.entity.EventEntity?

    @Query("SELECT * FROM event_entity WHERE tag = :tag ORDER BY time DESC LIMIT :limit")
    fun loadWorkReportsForTag(tag: String, limit: Long): List<io.vallelin.persistence.db.entity.EventEntity>

    @Query("SELECT * FROM event_entity ORDER BY time DESC LIMIT :limit")
    fun loadWorkReports(limit: Long): List<io.vallelin.persistence.db.entity.EventEntity>

    /**
     * There is no ORDER BY here, so SQL leaves open which of the older rows the limit keeps.
     */
    @Query("SELECT * FROM event_entity WHERE time < :time LIMIT :limit")
    fun loadWorkReportsOlderThan(time: Long, limit: Long): List<io.vallelin.persistence.db.entity.EventEntity>

    /**
     * Both bounds are exclusive: with floor 100 and ceiling 200, rows at time 100 or 200 are left
     * out.
     */
    @Query("SELECT * FROM event_entity WHERE time > :floor and time < :ceiling and tag = :workTag ORDER BY time DESC LIMIT :limit")
    fun loadWorkReportsBetweenTimes(workTag: String, floor: Long, ceiling: Long, limit: Long): List<io.vallelin.persistence.db.entity.EventEntity>

    @Query("SELECT COUNT(*) FROM event_entity WHERE time < :time")
    fun countWorkReportsOlderThan(time: Long): Int

    @Query("SELECT COUNT(*) FROM event_entity")
    fun countWorkReports(): Int

    @Query("SELECT COUNT(*) FROM event_entity WHERE time > :floor and time < :ceiling and tag = :tag")
    fun countWorkReportsBetweenTimesForTag(tag: String, floor: Long, ceiling: Long): Int

    @Query("SELECT COUNT(id) FROM event_entity WHERE tag = :tag") fun countWorkReportsForTag(tag: String): Int

    @Query("SELECT COUNT(id) FROM event_entity WHERE tag = :tag GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun countWorkReportsForTagAndDay(tag: String, dayMonthYear: String): Int

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM event_entity WHERE time < :time")
    fun deleteWorkReportsOlderThan(time: Long): Int

    /**
     * The result is nullable because a day with no rows yields no group, and that reaches the
     * caller as null.
     */
    @Query("SELECT sum(duration_millis) FROM event_entity GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun durationMillisForDay(dayMonthYear: String): Long?

    @Query("SELECT sum(duration_millis) FROM event_entity WHERE tag = :tag GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun durationMillisForTagAndDay(tag: String, dayMonthYear: String): Long?
    
}
