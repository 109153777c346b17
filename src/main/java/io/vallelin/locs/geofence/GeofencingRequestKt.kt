/*
 * Converts a stored GeoFenceEntity into a Play services Geofence. It copies the request id,
 * circular region, responsiveness, expiration and loitering delay.
 */
@file:JvmName("GeofencingRequestKt")

package io.vallelin.locs.geofence

import com.google.android.gms.location.Geofence
import io.vallelin.persistence.db.entity.GeoFenceEntity

/**
 * The default mask combines dwell, enter and exit. The loitering delay only matters when dwell is
 * included.
 */
fun GeoFenceEntity.toGmsGeofence(
    transitionTypes: Int =
        Geofence.GEOFENCE_TRANSITION_DWELL or Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT
): Geofence {
    return Geofence.Builder()
        .setRequestId(requestId)
        .setCircularRegion(lat, lng, radius)
        .setNotificationResponsiveness(notificationResponsiveness)
        .setExpirationDuration(expirationDuration)
        .setLoiteringDelay(loiteringDelay)
        .setTransitionTypes(transitionTypes)
        .build()
}
