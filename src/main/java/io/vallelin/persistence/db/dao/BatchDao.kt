package io.vallelin.persistence.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.vallelin.persistence.db.entity.BatchEntity

@Dao
interface BatchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(BatchEntity: BatchEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(batches: List<BatchEntity>)

    @Delete fun delete(BatchEntity: BatchEntity)

    @Delete fun deleteAll(batches: List<BatchEntity>)

    @Query("DELETE FROM batch") fun deleteAllRowsInTable()

    @Query("SELECT * FROM batch WHERE time =:time ORDER BY time DESC LIMIT 1")
    fun loadBatchAtTime(time: Long): BatchEntity?

    @Query("SELECT * FROM batch ORDER BY time DESC LIMIT :limit")
    fun loadBatches(limit: Long): List<BatchEntity>

    /**
     * Re-emits whenever the batch table changes; rows come back in no set order.
     */
    @Query("SELECT * FROM batch LIMIT :limit")
    fun loadLiveBatches(limit: Long): LiveData<List<BatchEntity>>

    /**
     * Strictly earlier than ceiling, newest first; countBatchesEarlierThan uses the same
     * predicate.
     */
    @Query("SELECT * FROM batch WHERE time < :ceiling ORDER BY time DESC LIMIT :limit")
    fun loadBatchesEarlierThan(ceiling: Long, limit: Long): List<BatchEntity>

    /**
     * Both bounds are exclusive: floor 100 and ceiling 200 skip batches at 100 and at 200, unlike
     * the inclusive live query.
     */
    @Query("SELECT * FROM batch WHERE time > :floor AND time < :ceiling ORDER BY time DESC LIMIT :limit")
    fun loadBatchesBetweenTimes(floor: Long, ceiling: Long, limit: Long): List<BatchEntity>

    @Query("SELECT * FROM batch WHERE time >= :startTime AND time <= :endTime LIMIT :limit")
    fun loadLiveBatchesWithDatesBetween(startTime: Long, endTime: Long, limit: Long): LiveData<List<BatchEntity>>

    /**
     * Get count of all distinct times from the stored batches
     * @return The count of distinct times
     */
    @Query("SELECT COUNT(DISTINCT(time)) FROM batch")
    fun countDistinctTimes(): Int

    /**
     * Get count of all stored batches
     * @return The count of all batches.
     */
    @Query("SELECT COUNT(*) FROM batch")
    fun countBatches(): Int

    @Query("SELECT COUNT(*) FROM batch WHERE time < :ceiling")
    fun countBatchesEarlierThan(ceiling: Long): Int

    /**
     * Uses the same exclusive bounds as loadBatchesBetweenTimes, so the count matches what that
     * query returns without a limit.
     */
    @Query("SELECT COUNT(*) FROM batch WHERE time > :floor AND time < :ceiling")
    fun countBatchesBetweenTimes(floor: Long, ceiling: Long): Int

    /**
     * Load distinct times from the stored batches
     * @param limit The count of times to fetch
     * @return The distinct times fetched
     */
    @Query("SELECT DISTINCT(time) FROM batch ORDER BY time DESC LIMIT :limit")
    fun loadDistinctTimes(limit: Long): List<Long>

}
