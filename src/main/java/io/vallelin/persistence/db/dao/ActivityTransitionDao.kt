/*
 * Room data-access interface for the activity_transition table, offering lookup by id, inserts,
 * deletes matched by primary key, newest-first reads and a count, all run synchronously by the
 * generated code.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import io.vallelin.persistence.db.entity.ActivityTransitionEntity

@Dao
interface ActivityTransitionDao {

    @Query("SELECT * FROM activity_transition WHERE id = :id")
    fun getActivityTransitionEntity(id: Long) : ActivityTransitionEntity?

    @Insert
    fun insert(activityToInsert: ActivityTransitionEntity)

    /**
     * No conflict strategy is given, so Room's default abort applies and a repeated primary key
     * makes the call fail.
     */
    @Insert
    fun insertAll(activityTransitionEntities: List<ActivityTransitionEntity>)

    @Delete
    fun delete(activityTransitionEntity: ActivityTransitionEntity)

    @Delete
    fun deleteAll(batches: List<ActivityTransitionEntity>)

    @Query("SELECT * FROM activity_transition ORDER BY created_at DESC LIMIT :limit")
    fun getMostRecent(limit: Int): List<ActivityTransitionEntity>

    @Query("SELECT count(id) from activity_transition")
    fun countAll(): Long

    @Query("DELETE FROM activity_transition")
    fun clearTable()

}
