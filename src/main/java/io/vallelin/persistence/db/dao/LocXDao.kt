package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.vallelin.persistence.db.entity.LocXEntity

@Dao
interface LocXDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(entityList: List<LocXEntity>)
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(entity: LocXEntity)
    @Delete fun delete(entity: LocXEntity)
    @Delete fun deleteAll(entityList: List<LocXEntity>)
    @Query("DELETE FROM locx WHERE loc_at < :loc_at") fun deleteLocXEntitiesOlderThan(loc_at: Long): Int
    @Query("SELECT COUNT(*) FROM locx WHERE all_tech_signals_sent = :all_tech_signals_sent")
    fun locXCount(all_tech_signals_sent: Boolean): Int
    @Query("SELECT COUNT(*) FROM locx WHERE all_tech_signals_sent = :all_tech_signals_sent")
    fun countRows(all_tech_signals_sent: Boolean): Int
    @Query("SELECT * FROM locx WHERE loc_at = :loc_at ORDER BY loc_at DESC LIMIT 1")
    fun loadLocXEntity(loc_at: Long): LocXEntity?
    @Query("SELECT * FROM locx WHERE loc_at IN(:ids) ORDER BY loc_at DESC") fun loadLocXEntities(ids: Set<Long>): List<LocXEntity>
    @Query("SELECT * FROM locx ORDER BY loc_at DESC LIMIT 1") fun loadMostRecentLocXEntity(): LocXEntity?
    @Query("SELECT * FROM locx ORDER BY loc_at DESC") fun loadLocationsSync(): List<LocXEntity>
    @Query("SELECT * FROM locx WHERE all_tech_signals_sent = :all_tech_signals_sent ORDER BY loc_at DESC LIMIT :limit")
    fun loadLocationsSyncLimit(limit: Int, all_tech_signals_sent: Boolean): List<LocXEntity>
    @Query("SELECT * FROM locx WHERE loc_at < :loc_at") fun loadLocXEntitiesOlderThan(loc_at: Long): List<LocXEntity>
    @Query("SELECT COUNT(*) FROM locx") fun countAll(): Int
    @Query("SELECT COUNT(id) FROM locx WHERE source = :source AND day_month_year = :day_month_year")
    fun countForSourceAndDay(source: String, day_month_year: String): Int
}
