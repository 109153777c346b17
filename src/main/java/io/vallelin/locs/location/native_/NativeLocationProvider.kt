/*
 * Provides the same start/stop contract over the platform LocationManager. startLocationUpdates
 * wraps the caller's callback in a LocationListener, records it in callbacks and drops any earlier
 * listener for that callback. It then registers the new listener with a Criteria built from the
 * request's priority. Registration and removal happen synchronously, so both methods return tasks
 * that are already complete. numUpdates, fastestInterval and expirationDuration are not used here.
 */
package io.vallelin.locs.location.native_

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.vallelin.locs.location.base.XLocationAvailabilityImp
import io.vallelin.locs.location.base.XLocationCallback
import io.vallelin.locs.location.base.XLocationProvider
import io.vallelin.locs.location.base.XLocationRequest
import io.vallelin.locs.location.base.XLocationResultImp

class NativeLocationProvider(private val context: Context,
                             private val delegate: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager) : XLocationProvider<Unit> {
    val callbacks : MutableMap<XLocationCallback, LocationListener> = mutableMapOf()

    override fun startLocationUpdates(xLocationRequest: XLocationRequest, xLocationCallback: XLocationCallback, looper: Looper): Task<Unit> {
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Each fix arrives alone, so it becomes a one-element list that is also the
                // lastLocation.
                xLocationCallback.onLocationResult(location?.let {
                    XLocationResultImp(locations = listOf(it))
                } ?: XLocationResultImp())
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
               // Only AVAILABLE counts as available; OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE
               // both report false.
               xLocationCallback.onLocationAvailability(when (status) {
                    LocationProvider.AVAILABLE -> {
                        XLocationAvailabilityImp(isLocationAvailable = true)
                    }
                    else -> {
                        XLocationAvailabilityImp(isLocationAvailable = false)
                    }
                })
            }

            // Provider enable and disable events are not forwarded to the callback.
            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }

        // A listener already stored for this callback is removed first, so repeated starts do not
        // stack listeners.
        callbacks.put(xLocationCallback, locationListener)?.let { delegate.removeUpdates(it) }

        // interval is the minimum time between updates in milliseconds and smallestDisplacement
        // the minimum distance in meters. Exceptions from this call reach the caller directly,
        // after the map entry has already been stored.
        delegate.requestLocationUpdates(xLocationRequest.interval
            , xLocationRequest.smallestDisplacement
            , getCriteriaFromRequest(xLocationRequest)
            , locationListener
            , looper)

        return Tasks.forResult(Unit)
    }

    override fun stopLocationUpdates(xLocationCallback: XLocationCallback): Task<Unit> {
        // An unknown callback finds no listener, so nothing is removed and the task still
        // completes.
        val locationListener = callbacks[xLocationCallback]
        callbacks.remove(xLocationCallback)

        locationListener?.let { delegate.removeUpdates(it) }

        return Tasks.forResult(Unit)
    }

   /**
    * Maps priority to Criteria: high to ACCURACY_FINE, balanced to ACCURACY_MEDIUM, and both low
    * power and no power to POWER_LOW, so those two behave alike here.
    */
   private fun getCriteriaFromRequest(request: XLocationRequest) =
        Criteria()
            .apply {
                when (request.priority) {
                    XLocationRequest.PRIORITY_BALANCED_POWER_ACCURACY -> {
                        accuracy = Criteria.ACCURACY_MEDIUM
                    }
                    XLocationRequest.PRIORITY_HIGH_ACCURACY -> {
                        accuracy = Criteria.ACCURACY_FINE
                    }
                    XLocationRequest.PRIORITY_LOW_POWER,
                    XLocationRequest.PRIORITY_NO_POWER -> {
                        powerRequirement = Criteria.POWER_LOW
                    }
                    else -> {
                        throw IllegalArgumentException("invalid accuracy ${request.priority}")
                    }
                }
            }
}
