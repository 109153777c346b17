/*
 * Declares Room access to tech_signal rows, which carry both a time and a loc_at value. Pruning
 * and age counts filter on time. Per-location lookups and the live range query filter on loc_at.
 * Inserts replace clashing rows.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.lifecycle.LiveData

import io.vallelin.persistence.db.entity.XTechSignalEntity

@Dao
interface XTechSignalDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(xTechSignals: List<XTechSignalEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(xTechSignal: XTechSignalEntity)

    @Delete
    fun deleteAll(xTechSignals: List<XTechSignalEntity>)

    @Delete
    fun delete(xTechSignal: XTechSignalEntity)

    /**
     * Returns nothing. Call countXTechSignalsOlderThan with the same cutoff beforehand if the
     * number removed is needed.
     */
    @Query("DELETE FROM tech_signal WHERE time < :time")
    fun deleteTechSignalsOlderThan(time: Long)

    /**
     * Unlike loadXTechSignals, there is no ORDER BY, so which rows fall within limit is not fixed.
     */
    @Query("SELECT * FROM tech_signal LIMIT :limit")
    fun loadLiveTechSignals(limit: Long): LiveData<List<XTechSignalEntity>>

    @Query("SELECT * FROM tech_signal ORDER BY time DESC LIMIT :limit")
    fun loadXTechSignals(limit: Long): List<XTechSignalEntity>

    /**
     * Matches loc_at exactly and returns the newest time first.
     */
    @Query("SELECT * FROM tech_signal WHERE loc_at = :loc_at ORDER BY time DESC LIMIT :limit")
    fun loadXTechSignalsAtTime(loc_at: Long, limit: Int): List<XTechSignalEntity>

    @Query("SELECT * FROM tech_signal WHERE time < :time LIMIT :limit")
    fun loadXTechSignalsOlderThan(time: Long, limit: Long): List<XTechSignalEntity>

    /**
     * The range is on loc_at, not time, and both ends are inclusive.
     */
    @Query("SELECT * FROM tech_signal WHERE loc_at >= :startTime AND loc_at <= :endTime LIMIT :limit")
    fun loadLiveTechSignalsWithDatesBetween(startTime: Long, endTime: Long, limit: Long): LiveData<List<XTechSignalEntity>>

    @Query("SELECT COUNT(*) FROM tech_signal")
    fun countXTechSignals(): Int

    @Query("SELECT COUNT(*) FROM tech_signal WHERE time < :time")
    fun countXTechSignalsOlderThan(time: Long): Int

    @Query("SELECT COUNT(*) FROM tech_signal WHERE loc_at = :loc_at")
    fun countXTechSignalsAtTime(loc_at: Long): Int

}
