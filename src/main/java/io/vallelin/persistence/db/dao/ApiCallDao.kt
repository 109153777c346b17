/*
 * Writes rows to the apicall table and reads them back newest first by time, either filtered by
 * endpoint or by a day_month_year key. It also totals the metered and unmetered byte columns for
 * one day. Every day query compares the key with =, so callers must pass it in exactly the stored
 * format.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import io.vallelin.persistence.db.entity.ApiCallEntity

@Dao
interface ApiCallDao {

    @Query("SELECT * FROM apicall ORDER BY time DESC LIMIT :limit")
    fun loadApiCalls(limit: Int) : List<ApiCallEntity>

    @Query("SELECT * FROM apicall WHERE endpoint = :endpoint ORDER BY time DESC LIMIT :limit")
    fun loadApiCallsForEndpoint(endpoint: String, limit: Int): List<ApiCallEntity>

    @Query("SELECT * FROM apicall WHERE day_month_year = :dayMonthYear ORDER BY time DESC LIMIT :limit")
    fun loadApiCallsForDate(dayMonthYear: String, limit: Int): List<ApiCallEntity>

    @Query("SELECT count(id) FROM apicall WHERE day_month_year = :dayMonthYear ORDER BY time DESC")
    fun countApiCallsForDate(dayMonthYear: String): Long

    @Query("SELECT count(id) FROM apicall WHERE endpoint = :endpoint ORDER BY time DESC")
    fun countApiCallsForEndpoint(endpoint: String): Long

    /**
     * Grouping by day and keeping only the requested day's group sums that day's rows; a day with
     * no rows yields no row at all.
     */
    @Query("SELECT sum(metered_bytes) FROM apicall GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun meteredBytesConsumedForDay(dayMonthYear: String): Long

    @Query("SELECT sum(unmetered_bytes) FROM apicall GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun unmeteredBytesConsumedForDay(dayMonthYear: String): Long

    /**
     * Both sums come from the same group and are added: metered 100 and 50 with unmetered 20 and 0
     * give 150 + 20 = 170. If either sum is NULL, the total is NULL.
     */
    @Query("SELECT (sum(metered_bytes) + sum(unmetered_bytes)) FROM apicall GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun bytesConsumedForDay(dayMonthYear: String): Long

    @Query("SELECT (sum(metered_bytes) + sum(unmetered_bytes)) FROM apicall WHERE endpoint = :endpoint GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun endpointBytesConsumedForDay(endpoint: String, dayMonthYear: String): Long

    @Query("SELECT sum(metered_bytes) FROM apicall WHERE endpoint = :endpoint GROUP BY day_month_year HAVING day_month_year = :dayMonthYear")
    fun endpointMeteredBytesConsumedForDay(endpoint: String, dayMonthYear: String): Long

    /**
     * Default abort conflict handling applies, so a repeated primary key makes the insert fail.
     */
    @Insert fun insert(entity: ApiCallEntity)

    @Insert fun insertAll(entities: List<ApiCallEntity>)

    @Delete fun delete(entity: ApiCallEntity)

    @Delete fun deleteAll(batches: List<ApiCallEntity>)

    @Query("select count(id) from apicall")
    fun countAll(): Long

    @Query("DELETE FROM apicall")
    fun clearTable()

}
