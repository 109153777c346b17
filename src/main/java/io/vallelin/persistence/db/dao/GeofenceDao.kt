/*
 * Persists geofence rows with replace-on-conflict writes and reads them back whole, by requestId
 * or by exact coordinates. updateTransitions combines the lookup and update methods in one
 * transaction to append transition codes to a stored geofence.
 */
package io.vallelin.persistence.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.vallelin.persistence.db.entity.GeoFenceEntity

@Dao
interface GeofenceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(entity: GeoFenceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insertAll(entities: List<GeoFenceEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE) fun update(entity: GeoFenceEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE) fun updateAll(entities: List<GeoFenceEntity>)

    @Delete fun delete(entity: GeoFenceEntity)

    @Delete fun deleteAll(entities: List<GeoFenceEntity>)

    @Query("DELETE FROM geofence") fun deleteAllRowsInTable()

    @Query("SELECT * FROM geofence")
    fun loadAllGeofences(): List<GeoFenceEntity>

    @Query("SELECT * FROM geofence LIMIT :limit")
    fun loadGeofences(limit: Int): List<GeoFenceEntity>

    @Query("SELECT * FROM geofence WHERE requestId = :requestId")
    fun loadGeofenceForRequestId(requestId: String): GeoFenceEntity?

    @Query("SELECT * FROM geofence WHERE lat = :lat AND lng = :lng")
    fun loadGeofencesAtLocation(lat: Double, lng: Double): List<GeoFenceEntity>

    /**
     * The transaction keeps the read and the write together, so no other write lands between them.
     * An unknown requestId changes nothing.
     */
    @Transaction fun updateTransitions(requestId: String, newTransitions: List<Int>) {
        loadGeofenceForRequestId(requestId)?.let {

            // New codes are appended, not merged: a stored [1] plus [1, 2] becomes [1, 1, 2].
            it.copy(transitions = it.transitions.toMutableList().apply {
                addAll(newTransitions)
            })

        }?.let {

            // Update finds the copied row by its primary key, which copy carries over unchanged.
            update(it)

        }
    }

    @Query("SELECT COUNT(*) FROM geofence")
    fun countAllGeofences(): Int

}
