/*
 * Holds the stored geofence entities plus an initial trigger. It converts them into one Play
 * services GeofencingRequest.
 */
package io.vallelin.locs.geofence

import io.vallelin.persistence.db.entity.GeoFenceEntity
import com.google.android.gms.location.GeofencingRequest as GmsGeofencingRequest

data class GeofencingRequest constructor(

    val geofences: List<GeoFenceEntity>,

    /*
    * one of GeofencingRequest.INITIAL_TRIGGER_ENTER, GeofencingRequest.INITIAL_TRIGGER_EXIT or
    * GeofencingRequest.INITIAL_TRIGGER_DWELL. Default: INITIAL_TRIGGER_ENTER.
    */
    val initialTrigger: Int = GmsGeofencingRequest.INITIAL_TRIGGER_ENTER
)
{


    fun toGmsGeofencingRequest(): GmsGeofencingRequest
    {
        // Every entity is mapped with the default transition types of toGmsGeofence.
        return GmsGeofencingRequest.Builder()
                .addGeofences(geofences.map { geofence -> geofence.toGmsGeofence() })
                .setInitialTrigger(initialTrigger)
                .build()
    }


}
