/*
 * Adapts XLocationRequest and XLocationCallback to the fused location client. startLocationUpdates
 * wraps the caller's callback in a LocationCallback that converts results and availability into
 * the X types, records the pair in callbacks and registers the wrapper. stopLocationUpdates looks
 * that wrapper up and unregisters it. Both methods block in Tasks.await until the client's task
 * finishes, so failures come back as ExecutionException, and Tasks.await throws when called on the
 * main thread.
 */
package io.vallelin.locs.location.flp

import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.vallelin.locs.location.base.XLocationAvailabilityImp
import io.vallelin.locs.location.base.XLocationCallback
import io.vallelin.locs.location.base.XLocationProvider
import io.vallelin.locs.location.base.XLocationRequest
import io.vallelin.locs.location.base.XLocationResultImp
import java.util.concurrent.ExecutionException

class FusedLocationProvider(private val context: Context,
                            private val delegate: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)) : XLocationProvider<Void?> {
    /**
     * Holds one wrapper per caller callback; stopLocationUpdates needs this mapping to find what
     * to unregister.
     */
    val callbacks: MutableMap<XLocationCallback, LocationCallback> = mutableMapOf()

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun startLocationUpdates(xLocationRequest: XLocationRequest,
                                      xLocationCallback: XLocationCallback,
                                      looper: Looper): Task<Void?> {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
               // A null result yields an empty XLocationResultImp with a null lastLocation;
               // otherwise lastLocation comes from the client rather than the list default.
               xLocationCallback.onLocationResult(
                   result?.let { locationResult ->
                        XLocationResultImp(
                            locations = locationResult.locations.toList(),
                            lastLocation = locationResult.lastLocation
                        )
                    } ?: XLocationResultImp()
                )
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                xLocationCallback.onLocationAvailability(
                    XLocationAvailabilityImp(
                        isLocationAvailable = availability?.isLocationAvailable ?: false
                    )
                )
            }
        }

        // put returns any wrapper already stored for this callback, and that wrapper's updates are
        // then removed without waiting, so starting twice replaces deliveries rather than doubling
        // them.
        callbacks.put(xLocationCallback, locationCallback)?.let { delegate.removeLocationUpdates(it) }

        return delegate.requestLocationUpdates(xLocationRequest.toFusedLocationRequest()
            , locationCallback
            , looper).also {
            Tasks.await(it)
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun stopLocationUpdates(xLocationCallback: XLocationCallback): Task<Void?> {
        // An unknown callback gets an already-completed task and no client call.
        val locationCallback = callbacks[xLocationCallback] ?: return Tasks.forResult(null)
        callbacks.remove(xLocationCallback)
        return delegate.removeLocationUpdates(locationCallback).also {
            Tasks.await(it)
        }
    }
}

/**
 * Priority passes through unchanged because the XLocationRequest constants hold the client's own
 * values; expirationDuration is not carried over.
 */
fun XLocationRequest.toFusedLocationRequest() =
        LocationRequest.create()
            .setPriority(this.priority)
            .setInterval(this.interval)
            .setFastestInterval(this.fastestInterval)
            .setNumUpdates(this.numUpdates)
            .setSmallestDisplacement(this.smallestDisplacement)
