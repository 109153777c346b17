/*
 * Room entity holding one geofence per requestId in the geofence table, with its center point,
 * radius, transition codes and timing settings.
 */
package io.vallelin.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import io.vallelin.persistence.db.converters.IntTypeConverters

/**
 * requestId is supplied by the caller rather than generated, so the table never holds two rows
 * with the same id; IntTypeConverters lets the transitions list be stored in one column.
 */
@Entity(tableName = "geofence")
@TypeConverters(IntTypeConverters::class)
data class GeoFenceEntity @JvmOverloads constructor(
                       @PrimaryKey(autoGenerate = false) var requestId: String = "",
                       var transitions: List<Int> = emptyList(),
                       var lat: Double = 0.0,
                       var lng: Double = 0.0,
                       var radius: Float = 0f,
                       var notificationResponsiveness: Int = -1,
                       var expirationDuration: Long = -1L,
                       var loiteringDelay: Int = -1)
