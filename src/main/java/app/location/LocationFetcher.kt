/*
 * Fetches device locations by asking the location client first and falling back to the platform
 * LocationManager providers. The newest fix seen so far is kept in lastLocation. Every fetch path
 * passes its result through updateLastLocation, so that cache only moves forward in time.
 * getRecentLocation checks the cache, then the providers' last-known fixes, then the client's last
 * location, and drops mock or stale fixes at each step. With a NoOpLocationClient, fetchLocation
 * uses only the platform providers and flushLocations returns success without doing anything.
 */
package app.location

import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import app.location2.LocationProvider
import app.measure.LocationUtils
import app.result.OperationResult
import app.resultext.toOperationResult
import app.sync.LocationLock
import app.tasks.awaitWithCancellation
import app.tasks.awaitWithTimeout
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

class LocationFetcher(
    val context: LocationClient,
    private val settings: LocationManagerWrapper
) : LocationProvider {

    /**
     * True when context is a NoOpLocationClient; fetchLocation and flushLocations then bypass the
     * client.
     */
    private val hasContext = context is app.location.NoOpLocationClient
    private val mutex = LocationLock()
    /**
     * Volatile so that a fix written on one thread is visible to coroutines running on other
     * threads.
     */
    @Volatile
    private var lastLocation: Location? = null

    /**
     * Computed once on first use. It is tried first for high accuracy and left out of
     * getAllLastKnownLocations.
     */
    private val preferredProvider by lazy(LowerCaseSupplier)

    private val executorHolder by lazy(LooperProvider(this))

    private suspend fun getCurrentLocationCompat(
        priority: Int,
        timeoutMs: Long?,
    ): Location? {
        if (hasContext) {
            return null
        }
        // Before Android 12 a single location update is requested instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val config =
                LocationRequestConfig(
                    0L,
                    0f,
                    priority,
                    0L,
                    0L,
                    1,
                    timeoutMs,
                )

            val updates = if (hasContext) emptyFlow<List<Location>?>() else RequestLocationUpdatesFlow(this@LocationFetcher, config)
            return updates
                .first()
                ?.maxByOrNull { it.time }
        }

        return try {
            val cancellationTokenSource = CancellationTokenSource()
            val currentLocationTask = context.getCurrentLocation(priority, cancellationTokenSource.token)
            currentLocationTask.awaitWithCancellation(cancellationTokenSource)
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Created on first use, which happens only on the Android 11+ branch, where it runs the
     * platform callback.
     */
    private val defaultExecutor by lazy(SingleThreadExecutorFactory)

    /**
     * Returns null at once when no enabled provider suits the priority; otherwise the deferred
     * turns the platform callback into a suspending result.
     */
    private suspend fun getCurrentLocationFromProvider(priority: Int): Location? {
        val provider = selectProvider(priority) ?: return null
        val deferred = CompletableDeferred<Location?>()
        val cancellationSignal = CancellationSignal()

        // Cancelling the signal completes the deferred with null, so the await below does not
        // hang.
        cancellationSignal.setOnCancelListener {
            deferred.complete(null)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            settings.getCurrentLocation(provider, cancellationSignal, defaultExecutor) { location ->
                deferred.complete(location)
            }
        } else {
            // Before Android 11, uses the first value from an update request on the chosen
            // provider.
            val location = LocationUpdatesRequester(this, provider, 0L, 0f).first()
            deferred.complete(location)
        }

        return deferred.await()
    }

    suspend fun fetchLocation(priority: Int, timeoutMs: Long?): Location? {
        if (hasContext) {
            val location = getCurrentLocationFromProvider(priority)
            updateLastLocation(listOfNotNull(location))
            return location
        }

        // The provider path runs only when the client path gives null. Only a non-null result from
        // either path reaches the cache.
        val primary = getCurrentLocationCompat(priority, timeoutMs) ?: getCurrentLocationFromProvider(priority)
        updateLastLocation(listOfNotNull(primary))
        return primary
    }

    suspend fun getLastLocationAsync(timeoutMs: Long): Location? {
        // This runs even for a NoOpLocationClient; a non-null result refreshes the cache.
        val task = context.getLastLocation()
        val result = task.awaitWithTimeout(timeoutMs)
        updateLastLocation(listOfNotNull(result))
        return result
    }

    /**
     * Reads the last-known fix of every provider except preferredProvider. A provider that throws
     * is skipped, and a failure of the whole read gives an empty list; the list still goes to
     * updateLastLocation.
     */
    fun getAllLastKnownLocations() = runCatching {
        val manager = settings.manager
        manager?.allProviders.orEmpty().toSet().minus(preferredProvider)
            .mapNotNull { runCatching { settings.manager?.getLastKnownLocation(it) }.getOrNull() }
    }.getOrNull().orEmpty().also(::updateLastLocation)

    private fun updateLastLocation(list: List<Location>) {
        // Example: with a cached fix at time 1000 and a list with times 900 and 1200, 1200
        // replaces it; a list with only 900 leaves it unchanged; an empty list returns here.
        val latest = list.maxByOrNull { it.time } ?: return
        val current = lastLocation
        if (current == null || latest.time > current.time) {
            lastLocation = latest
        }
    }

    suspend fun flushLocations(timeoutMs: Long): OperationResult<Unit> {
        if (hasContext) return OperationResult.Success(Unit)
        return runCatching {
            // A timeout, or any other error, is caught by runCatching and converted by
            // toOperationResult.
            withTimeout(timeoutMs) {
                context.flushLocations().await()
            }
            Unit
        }.toOperationResult()
    }

    suspend fun getRecentLocation(maxAgeMs: Long): Location? {
        // Example: with maxAgeMs 60000, a non-mock cached fix that is 30 s old is returned without
        // any further lookup.
        val cached = lastLocation
            ?.takeUnless(LocationUtils::isMock)
            ?.takeIf { System.currentTimeMillis() - it.time < maxAgeMs }
        if (cached != null) return cached

        // Only the newest provider fix is checked; if it is mock or stale, older fixes are not
        // tried.
        val providerCheck = getAllLastKnownLocations()
            .maxByOrNull { it.time }
            ?.takeUnless(LocationUtils::isMock)
            ?.takeIf { System.currentTimeMillis() - it.time < maxAgeMs }
        if (providerCheck != null) {
            updateLastLocation(listOfNotNull(providerCheck))
            return providerCheck
        }

        // maxAgeMs also serves as the timeout for the client's last-location request.
        return getLastLocationAsync(maxAgeMs)
            ?.takeUnless(LocationUtils::isMock)
            ?.takeIf { System.currentTimeMillis() - it.time < maxAgeMs }
            .also { updateLastLocation(listOfNotNull(it)) }
    }

    // Returns the first enabled provider that suits the requested priority.
    private fun selectProvider(priority: Int): String? {
        return when (priority) {
            // Tries the preferred provider, then GPS, network and passive in that order; for
            // example, if the preferred provider is off and GPS is on, this returns GPS.
            Priority.PRIORITY_HIGH_ACCURACY -> {
                val preferred = preferredProvider
                when {
                    settings.isProviderEnabled(preferred) -> preferred
                    settings.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                    settings.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                    settings.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
                    else -> null
                }
            }

            // Balanced and low-power priorities never choose GPS or the preferred provider.
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            Priority.PRIORITY_LOW_POWER -> when {
                settings.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                settings.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
                else -> null
            }

            Priority.PRIORITY_PASSIVE -> {
                if (settings.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                    LocationManager.PASSIVE_PROVIDER
                } else {
                    null
                }
            }

            else -> null
        }
    }
}
