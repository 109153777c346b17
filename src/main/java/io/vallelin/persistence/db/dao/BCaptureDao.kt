package io.vallelin.persistence.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.vallelin.persistence.db.entity.BCaptureEntity

@Dao
interface BCaptureDao {

    /**
     * REPLACE deletes any row with the same primary key or unique value and inserts this one in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(BCaptureEntity: BCaptureEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(batches: List<BCaptureEntity>)

    @Delete fun delete(BCaptureEntity: BCaptureEntity)

    @Delete fun deleteAll(batches: List<BCaptureEntity>)

    @Query("DELETE FROM bcapture") fun deleteAllRowsInTable()

    /**
     * There is no ORDER BY, so which rows fall inside the limit is not defined.
     */
    @Query("SELECT * FROM bcapture LIMIT :limit")
    fun loadBCaptures(limit: Long): List<BCaptureEntity>

    /**
     * Get count of all raw bcn data captured
     * @return The count of all raw bcn data.
     */
    @Query("SELECT COUNT(*) FROM bcapture")
    fun countBCaptures(): Int

    /**
     * Get count of all distinct times from raw bcn data captured
     * @return The count of distinct times
     */
    @Query("SELECT COUNT(DISTINCT(locationTime)) FROM bcapture ORDER BY locationTime DESC")
    fun countDistinctTimes(): Int

    /**
     * The LiveData re-runs this query and emits again whenever the bcapture table changes.
     */
    @Query("SELECT * FROM bcapture LIMIT :limit")
    fun loadLiveBatches(limit: Long): LiveData<List<BCaptureEntity>>

    /**
     * Both bounds are inclusive: startTime 100 and endTime 200 return captures at 100 and at 200.
     */
    @Query("SELECT * FROM bcapture WHERE locationTime >= :startTime AND locationTime <= :endTime LIMIT :limit")
    fun loadLiveCapturesWithDatesBetween(startTime: Long, endTime: Long, limit: Long): LiveData<List<BCaptureEntity>>

    /**
     * Load distinct times from raw bcn data captured
     * @param limit The count of times to fetch
     * @return The distinct times fetched
     */
    @Query("SELECT DISTINCT(locationTime) FROM bcapture ORDER BY locationTime DESC LIMIT :limit")
    fun loadDistinctTimes(limit: Long): List<Long>

    /**
     * Get count of raw bcn data captured at a given time
     * @return The count of raw bcn data at time.
     */
    @Query("SELECT COUNT(*) FROM bcapture WHERE locationTime = :locationTime")
    fun countBCapturesAtTime(locationTime: Long): Int

    @Query("SELECT * FROM bcapture WHERE locationTime = :locationTime ORDER BY locationTime DESC LIMIT :limit")
    fun loadBCapturesAtTime(locationTime: Long, limit: Long): List<BCaptureEntity>

    /**
     * major and minor are compared as strings, so values must be passed in their stored text form.
     */
    @Query("SELECT COUNT(*) FROM bcapture WHERE uuid = :uuid AND major = :major AND minor = :minor")
    fun countBCapturesMatching(uuid: String, major: String, minor: String): Int

    @Query("SELECT * FROM bcapture WHERE uuid = :uuid AND major = :major AND minor = :minor LIMIT :limit")
    fun loadBCapturesMatching(uuid: String, major: String, minor: String, limit: Long): List<BCaptureEntity>
}
