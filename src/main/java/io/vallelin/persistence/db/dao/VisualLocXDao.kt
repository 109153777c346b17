/*
 * Declares Room access to the visual_locx table, where reads filter and sort on the loc_at time.
 * Inserts replace a clashing row instead of failing. Most list reads return newest loc_at first.
 * Several reads come in two forms: a plain result for a blocking call, and a LiveData form that
 * Room re-runs when the table changes. The count queries use the same filters as the load queries
 * (all rows, earlier than a time, at a set of times), so a caller can learn a match count without
 * loading rows.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.lifecycle.LiveData

import io.vallelin.persistence.db.entity.VisualLocXEntity

@Dao
interface VisualLocXDao {

    /**
     * With REPLACE, a row that clashes on the primary key or a unique constraint overwrites the
     * stored row, so the same entity can be written again without an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(xVisualLocations: List<VisualLocXEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(xVisualLocation: VisualLocXEntity)

    /**
     * Room matches each entity by its primary key, and entities with no stored row are skipped
     * without error.
     */
    @Delete
    fun deleteAll(visualLocXEntities: List<VisualLocXEntity>)

    @Delete
    fun delete(visualLocationXEntity: VisualLocXEntity)

    @Query("SELECT COUNT(*) FROM visual_locx")
    fun countVisualLocXEntities(): Int

    /**
     * The comparison is strict, so a row whose loc_at equals locAt is not counted.
     */
    @Query("SELECT COUNT(*) FROM visual_locx WHERE loc_at < :locAt")
    fun countVisualLocXEarlierThanLocAt(locAt: Long): Int


    /**
     * Room expands the set into the IN list. An empty set matches nothing and gives 0.
     */
    @Query("SELECT COUNT(*) FROM visual_locx WHERE loc_at IN(:loc_atSet)")
    fun countVisualLocXAtTimes(loc_atSet: Set<Long>): Int


    @Query("SELECT * FROM visual_locx ORDER BY loc_at DESC LIMIT :limit")
    fun loadVisualLocXEntities(limit: Long): List<VisualLocXEntity>

    /**
     * Works as a backward pager: pass the oldest loc_at of the current page to get the next older
     * page. For example, a page ending at loc_at 1000 is followed by a call with locAt = 1000,
     * which returns rows below 1000.
     */
    @Query("SELECT * FROM visual_locx WHERE loc_at < :locAt ORDER BY loc_at DESC LIMIT :limit")
    fun loadVisualLocXEarlierThanLocAt(locAt: Long,
                                       limit: Int): List<VisualLocXEntity>

    @Query("SELECT * FROM visual_locx WHERE loc_at IN(:loc_atSet) ORDER BY loc_at DESC")
    fun loadVisualLocXAtTimes(loc_atSet: Set<Long>): List<VisualLocXEntity>


    @Query("SELECT * FROM visual_locx ORDER BY loc_at DESC LIMIT :limit")
    fun loadLiveVisualLocXEntities(limit: Long): LiveData<List<VisualLocXEntity>>

    /**
     * Both bounds are inclusive. There is no ORDER BY, so row order, and which rows survive LIMIT,
     * is not fixed by the query.
     */
    @Query("SELECT * FROM visual_locx WHERE loc_at >= :startTime AND loc_at <= :endTime LIMIT :limit")
    fun loadLocationsWithDatesBetween(startTime: Long,
                                      endTime: Long,
                                      limit: Int): List<VisualLocXEntity>

    @Query("SELECT * FROM visual_locx WHERE loc_at >= :startTime AND loc_at <= :endTime LIMIT :limit")
    fun loadLiveLocationsWithDatesBetween(startTime: Long,
                                          endTime: Long,
                                          limit: Int): LiveData<List<VisualLocXEntity>>


    @Query("SELECT * FROM visual_locx WHERE loc_at < :locAt ORDER BY loc_at DESC LIMIT :limit")
    fun loadLiveVisualLocXEarlierThanLocAt(locAt: Long,
                                           limit: Int): LiveData<List<VisualLocXEntity>>


    /**
     * The LiveData emits null while no row has this loc_at. If several rows share it, LIMIT 1
     * keeps only one.
     */
    @Query("SELECT * FROM visual_locx WHERE loc_at = :loc_at ORDER BY loc_at DESC LIMIT 1")
    fun loadLiveVisualLocXEntity(loc_at: Long): LiveData<VisualLocXEntity>

    /**
     * Returns null when no row has this loc_at.
     */
    @Query("SELECT * FROM visual_locx WHERE loc_at = :loc_at ORDER BY loc_at DESC LIMIT 1")
    fun loadVisualLocXEntity(loc_at: Long): VisualLocXEntity?


}
