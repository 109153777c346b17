package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.vallelin.persistence.db.entity.BcnKnownEntity

@Dao
interface BcnKnownDao {

    /**
     * There is no ORDER BY, so which rows fall within the limit is not defined.
     */
    @Query("SELECT * FROM bcn_known LIMIT :limit")
    fun loadBcnKnown(limit: Long): List<BcnKnownEntity>

    @Query("DELETE FROM bcn_known")
    fun deleteAllRowsFromTable()

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(entity: BcnKnownEntity)

    /**
     * REPLACE means re-inserting an existing primary key overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(entities: List<BcnKnownEntity>)

    @Delete fun delete(entity: BcnKnownEntity)

    @Delete fun deleteAll(entities: List<BcnKnownEntity>)

    @Query("SELECT COUNT(*) FROM bcn_known")
    fun countBcnKnown(): Int

    @Query("SELECT COUNT(*) FROM bcn_known WHERE uuid = :uuid AND major = :major AND minor = :minor")
    fun countBcnKnownMatching(uuid: String, major: String, minor: String): Int

    /**
     * The lat and lng arguments are LIKE patterns, so the caller supplies the wildcards: "40.71%"
     * matches a stored "40.7128". Only rows with updatedAt strictly after maxTimeInMillis are
     * counted.
     */
    @Query("SELECT COUNT(*) FROM bcn_known WHERE device_lat LIKE :currentLat AND device_lng LIKE :currentLng AND updatedAt > :maxTimeInMillis")
    fun countBcnKnownLike(currentLat: String, currentLng: String, maxTimeInMillis: Long): Int

    /**
     * All three of uuid, major and minor must match exactly as strings.
     */
    @Query("SELECT * FROM bcn_known WHERE uuid = :uuid AND major = :major AND minor = :minor LIMIT :limit")
    fun loadBcnKnownMatching(uuid: String,
                             major: String,
                             minor: String,
                             limit: Long): List<BcnKnownEntity>

    /**
     * Load BCN objects whose device_lat and device_lng match the given LIKE patterns
     * and which were updated after the given time
     *
     * @param currentLat the current latitude of the device
     * @param currentLng the currentLng of the device
     * @param maxTimeInMillis only entries updated after this time are loaded
     * @param limit the limit of how many BCN objects you load
     * @return the list of matching BcnKnownEntity objects
     */
    @Query("SELECT * FROM bcn_known WHERE device_lat LIKE :currentLat AND device_lng LIKE :currentLng AND updatedAt > :maxTimeInMillis LIMIT :limit")
    fun loadBcnKnownLike(currentLat: String,
                         currentLng: String,
                         maxTimeInMillis: Long,
                         limit: Long): List<BcnKnownEntity>

    /**
     * hasThree is used as a bare condition, so only rows where it is non-zero and non-null match.
     */
    @Query("SELECT * FROM bcn_known WHERE uuid = :uuid AND major = :major AND minor = :minor AND hasThree")
    fun loadMatchingKnownBcnHasThree(uuid: String,
                                     major: String,
                                     minor: String): BcnKnownEntity?

    /**
     * The comparison is strict, so rows with updatedAt equal to timeLimit are kept.
     */
    @Query("DELETE FROM bcn_known WHERE updatedAt < :timeLimit") fun deleteAllBefore(timeLimit: Long)

    /**
     * Get the known BCNs, which are located where the user is currently
     *
     * @param latitude the current Latitude of the device
     * @param longitude the current Longitude of the device
     * @param limit the maximum number of entries to load
     * @return the matching known BCNs
     */
    @Query("SELECT * FROM bcn_known WHERE device_lat = :latitude AND device_lng = :longitude LIMIT :limit")
    fun loadBcnKnownMatchingLatLng(latitude: String,
                                   longitude: String,
                                   limit: Long): List<BcnKnownEntity>

    /**
     * Get the known BCNs matching an updatedAt time
     *
     * @param updatedAt the updatedAt time as a Long, from a specific BcnKnown object
     * @param limit the maximum number of entries to load
     * @return the matching known BCNs
     */
    @Query("SELECT * FROM bcn_known WHERE updatedAt = :updatedAt LIMIT :limit")
    fun loadBcnKnownMatchingUpdatedAt(updatedAt: Long,
                                   limit: Long): List<BcnKnownEntity>

}
