/*
 * Room data-access interface for the activity_recog table, offering lookup by id, inserts,
 * deletes, a newest-first read and a row count; Room generates the code and every call blocks, so
 * callers run it off the main thread.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import io.vallelin.persistence.db.entity.ActivityRecognitionEntity

@Dao
interface ActivityRecognitionDao {

    @Query("SELECT * FROM activity_recog WHERE id = :id")
    fun getActivityRecognitionEntity(id: Long) : ActivityRecognitionEntity?

    @Insert
    fun insert(activityRecognitionEntity: ActivityRecognitionEntity)

    @Insert
    fun insertAll(activityRecognitionEntities: List<ActivityRecognitionEntity>)

    @Delete
    fun delete(activityRecognitionEntity: ActivityRecognitionEntity)

    @Delete
    fun deleteAll(batches: List<ActivityRecognitionEntity>)

    /**
     * Rows come back newest created_at first, so a limit of 3 returns at most the three latest.
     */
    @Query("SELECT * FROM activity_recog ORDER BY created_at DESC LIMIT :limit")
    fun getMostRecent(limit: Int): List<ActivityRecognitionEntity>

    @Query("SELECT count(id) from activity_recog")
    fun countAll(): Long

    @Query("DELETE FROM activity_recog")
    fun clearTable()
}
