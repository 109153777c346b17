/*
 * Circle on the map given by center coordinates and a radius in meters, with a test for whether a
 * point lies inside.
 */
package io.vallelin.locs.state.data

import android.location.Location

data class GeoCircle(
        val lat: Double,
        val lng: Double,
        val radius: Float
) {

    fun center(): Location {
        val location = Location(PROVIDER)
        location.latitude = this.lat
        location.longitude = this.lng
        return location
    }

    fun isLocationInside(location: Location): Boolean {
        val center = Location(PROVIDER)
        center.latitude = this.lat
        center.longitude = this.lng
        // distanceTo gives meters, so a point exactly radius away counts as inside.
        return location.distanceTo(center) <= this.radius
    }

    companion object {
        private const val PROVIDER = "GeoCircle"
    }
}
