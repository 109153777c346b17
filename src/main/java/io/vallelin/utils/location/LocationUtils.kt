@file:JvmName("LocationUtils")

package io.vallelin.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import io.vallelin.utils.permissions.hasLocationPermission
import java.util.concurrent.TimeUnit

val FUSED_PROVIDER = "fused"

fun provideLocationManager(context: Context): LocationManager? {
  return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
}

/**
 * Provide the most accurate and current [Location] (if any)
 * from Provider or Providers.
 *
 * @param context the Context.
 * @param timeToSubtract the 'amount' (multiple of [timeUnitToSubtract])
 * used to get the current time to subtract from.
 * @param timeUnitToSubtract the [TimeUnit] to serve as a multiple of [timeToSubtract]
 * @param locationManager the locationManager from which use [LocationManager.getAllProviders]
 * minus the FUSED_PROVIDER, if any.
 * @param currentTimeInMillis The Current time as milliseconds used for the subtraction equation.
 * @return null or Location from the first item of the list sorted by accuracy (List<Location>).
 * @see [TimeUnit]
 * @see [LocationManager.getAllProviders]
 */
@SuppressLint("MissingPermission")
@JvmOverloads
fun getLastKnownLocationOfAnyProviders(
    context: Context,
    timeToSubtract: Long = 1,
    timeUnitToSubtract: TimeUnit = TimeUnit.HOURS,
    locationManager: LocationManager? = provideLocationManager(context),
    currentTimeInMillis: Long = System.currentTimeMillis()
): Location? {

  var lastKnownLocation: Location? = null

  // Without location permission or a LocationManager, this returns null instead of letting the
  // getLastKnownLocation calls throw.
  if (hasLocationPermission(context) && locationManager != null) {

    // The fused provider is dropped so that only the raw providers are compared.
    lastKnownLocation = locationManager.allProviders

        .minus(FUSED_PROVIDER)

        .map {
          locationManager.getLastKnownLocation(it)
        }

        .filterNotNull()

        .filter {
          // Only fixes strictly newer than the cutoff are kept. With the defaults and a current
          // time of 10:00, the cutoff is 09:00, so a fix from 08:59 is dropped.
          it.time > currentTimeInMillis - timeUnitToSubtract.toMillis(timeToSubtract)
        }

        .sortedBy(Location::getAccuracy)

        .firstOrNull()
  }

  // This is null when no provider has a recent fix. Otherwise the ascending sort by accuracy
  // radius puts the smallest radius first.
  return lastKnownLocation
}
