package io.vallelin.locs.location.base

import android.location.Location
import android.os.Looper
import com.google.android.gms.tasks.Task

/** A source of location updates: the platform's LocationManager or the fused provider. */
interface XLocationProvider<T> {
    fun startLocationUpdates(xLocationRequest: XLocationRequest, xLocationCallback: XLocationCallback, looper: Looper): Task<T>

    fun stopLocationUpdates(xLocationCallback: XLocationCallback): Task<T>
}

interface XLocationCallback {
    fun onLocationResult(result: XLocationResult)

    fun onLocationAvailability(availability: XLocationAvailabilityImp) {}
}

interface XLocationResult {
    val locations: List<Location>
    val lastLocation: Location?
}

data class XLocationAvailabilityImp(val isLocationAvailable: Boolean)
