package io.vallelin.persistence.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.vallelin.persistence.db.entity.SignalEntity

@Dao
interface SignalDao {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(SignalEntity: SignalEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(batches: List<SignalEntity>)

    @Delete
    fun delete(SignalEntity: SignalEntity)

    @Delete
    fun deleteAll(batches: List<SignalEntity>)

    /**
     * Newest first by loc_at; a negative limit returns every row.
     */
    @Query("SELECT * FROM signal ORDER BY loc_at DESC LIMIT :limit")
    fun loadSignals(limit: Int): List<SignalEntity>

    @Query("SELECT * FROM signal WHERE loc_at = :loc_at ORDER BY loc_at DESC LIMIT :limit")
    fun loadSignalsAtTime(loc_at: Long, limit: Long): List<SignalEntity>

    /**
     * Unlike loadSignalsAtStartRunTime, this has no limit and returns every signal of the run.
     */
    @Query("SELECT * FROM signal WHERE start_run_time = :start_run_time ORDER BY start_run_time DESC")
    fun loadSignalsAtRunTime(start_run_time: Long): List<SignalEntity>

    @Query("SELECT * FROM signal WHERE start_run_time = :startRunTime ORDER BY start_run_time DESC LIMIT :limit")
    fun loadSignalsAtStartRunTime(startRunTime: Long, limit: Long): List<SignalEntity>

    /**
     * Re-emits whenever the signal table changes.
     */
    @Query("SELECT * FROM signal LIMIT :limit")
    fun loadLiveSignals(limit: Long): LiveData<List<SignalEntity>>

    /**
     * Both bounds are inclusive on loc_at, while the older-than queries filter on start_run_time
     * instead.
     */
    @Query("SELECT * FROM signal WHERE loc_at >= :startTime AND loc_at <= :endTime LIMIT :limit")
    fun loadLiveSignalsWithDatesBetween(startTime: Long, endTime: Long, limit: Long): LiveData<List<SignalEntity>>

    /**
     * There is no ORDER BY, so which older signals fall inside the limit is not defined;
     * countSignalsOlderThan uses the same predicate.
     */
    @Query("SELECT * FROM signal WHERE start_run_time < :start_run_time LIMIT :limit")
    fun loadSignalsOlderThan(start_run_time: Long, limit: Long): List<SignalEntity>

    @Query("SELECT COUNT(*) FROM signal WHERE start_run_time < :start_run_time")
    fun countSignalsOlderThan(start_run_time: Long): Int

    @Query("SELECT COUNT(*) FROM signal")
    fun countSignals(): Int

    /**
     * Get the count of signals recorded during a single run
     * @param start_run_time The beginning broadcast time
     * @return The count of signals with this start time
     */
    @Query("SELECT COUNT(*) FROM signal WHERE start_run_time = :start_run_time")
    fun countSignalsAtRunTime(start_run_time: Long): Int

    /**
     * Get count of signals at a given time
     * @return The count of signals whose loc_at equals the given time.
     */
    @Query("SELECT COUNT(*) FROM signal WHERE loc_at = :loc_at")
    fun countSignalsAtTime(loc_at: Long): Int

    /**
     * Get count of distinct times from loc_at as common-time
     * @return The count of distinct times from loc_at.
     */
    @Query("SELECT COUNT(DISTINCT(loc_at)) FROM signal")
    fun countDistinctLocAt(): Int

    /**
     * Get count of distinct start_run_times during a broadcast
     * @return The count of distinct start_run_times.
     */
    @Query("SELECT COUNT(DISTINCT(start_run_time)) FROM signal ORDER BY start_run_time DESC")
    fun countDistinctStartRunTimes(): Int

    /**
     * Strictly older: signals whose start_run_time equals the argument are kept.
     */
    @Query("DELETE FROM signal WHERE start_run_time < :start_run_time") fun deleteSignalsOlderThan(start_run_time: Long)

    /**
     * Each loc_at value appears once, newest first.
     */
    @Query("SELECT DISTINCT(loc_at) FROM signal ORDER BY loc_at DESC LIMIT :limit")
    fun loadDistinctLocAt(limit: Long): List<Long>

    /**
     * Load distinct start_run_times during a broadcast, no duplicated broadcasts
     * @param limit The number of run_times to return
     * @return The list of distinct start_run_times
     */
    @Query("SELECT DISTINCT(start_run_time) FROM signal ORDER BY start_run_time DESC LIMIT :limit")
    fun loadDistinctStartRunTimes(limit: Long): List<Long>

}
