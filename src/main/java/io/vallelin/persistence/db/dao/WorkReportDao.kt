/*
 * Declares Room access to work_report rows, filtered by time, tag and a day_month_year text key.
 * Inserts replace clashing rows. Most loads return newest time first. The age-based count, load
 * and delete all use the same strict time cutoff, so a caller can count or inspect old rows before
 * pruning them. The per-day queries group on day_month_year and keep one day's group, giving a
 * count or a summed duration for that day.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.vallelin.persistence.db.entity.WorkReportEntity

@Dao
interface WorkReportDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(workReports: List<WorkReportEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(workReport: WorkReportEntity)

    @Delete
    fun deleteAll(workReports: List<WorkReportEntity>)

    @Delete
    fun delete(workReport: WorkReportEntity)

    @Query("SELECT * FROM work_report ORDER BY time DESC LIMIT :limit")
    fun loadWorkReports(limit: Long): List<WorkReportEntity>

    /**
     * Both bounds are exclusive: a report timed exactly at floor or ceiling is left out.
     */
    @Query("SELECT * FROM work_report WHERE time > :floor and time < :ceiling and tag = :workTag ORDER BY time DESC LIMIT :limit")
    fun loadWorkReportsBetweenTimes(workTag: String, floor: Long, ceiling: Long, limit: Long): List<WorkReportEntity>

    @Query("SELECT * FROM work_report WHERE tag = :tag ORDER BY time DESC LIMIT :limit")
    fun loadWorkReportsForTag(tag: String, limit: Long): List<WorkReportEntity>

    /**
     * There is no ORDER BY, so when more than limit rows are older, the query does not fix which
     * ones are returned.
     */
    @Query("SELECT * FROM work_report WHERE time < :time LIMIT :limit")
    fun loadWorkReportsOlderThan(time: Long, limit: Long): List<WorkReportEntity>

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM work_report WHERE time < :time")
    fun deleteWorkReportsOlderThan(time: Long): Int

    @Query("SELECT COUNT(*) FROM work_report")
    fun countWorkReports(): Int


    @Query("SELECT COUNT(*) FROM work_report WHERE time < :time")
    fun countWorkReportsOlderThan(time: Long): Int

    /**
     * COUNT(id) counts only rows whose id is not null.
     */
    @Query("SELECT COUNT(id) FROM work_report WHERE tag = :tag")
    fun countWorkReportsForTag(tag: String): Int

    @Query("SELECT COUNT(*) FROM work_report WHERE time > :floor and time < :ceiling and tag = :tag")
    fun countWorkReportsBetweenTimesForTag(tag: String, floor: Long, ceiling: Long): Int

    /**
     * HAVING on the grouped column acts as a filter for one day. If that day has no rows for the
     * tag, no group forms, no row comes back, and Room returns 0.
     */
    @Query("SELECT COUNT(id) FROM work_report WHERE tag = :tag GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun countWorkReportsForTagAndDay(tag: String, dayMonthYear: String): Int

    /**
     * Sums durations for one day across all tags. For example, reports of 1500 and 2500 ms give
     * 4000. A day with no rows yields no group, so the result is null.
     */
    @Query("SELECT sum(duration_millis) FROM work_report GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun durationMillisForDay(dayMonthYear: String): Long?

    @Query("SELECT sum(duration_millis) FROM work_report WHERE tag = :tag GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun durationMillisForTagAndDay(tag: String, dayMonthYear: String): Long?

    @Query("SELECT * FROM work_report WHERE tag = :tag ORDER BY time DESC LIMIT 1")
    fun loadMostRecentWorkReport(tag: String): WorkReportEntity?
}
