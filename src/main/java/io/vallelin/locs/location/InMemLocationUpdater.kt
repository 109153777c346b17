package io.vallelin.locs.location

import android.content.Context
import android.location.Location
import android.os.Looper
import io.vallelin.locs.location.base.XLocationCallback
import io.vallelin.locs.location.base.XLocationProvider
import io.vallelin.locs.location.base.XLocationRequest
import io.vallelin.locs.location.base.XLocationResult
import io.vallelin.locs.location.native_.NativeLocationProvider
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.locs.utils.ThreadUtils
import io.vallelin.persistence.AppDatabase
import io.vallelin.persistence.db.entity.LocXEntity
import io.vallelin.utils.permissions.hasLocationPermission
import timber.log.Timber as XLog

/**
 * While the app is in memory, asks the platform's location provider for updates as the settings
 * say (inMemConfig) and keeps each location as a row of the locx table, to be sent by the
 * constraint work.
 */
object InMemLocationUpdater {

    @Volatile private var callback: XLocationCallback? = null

    @Synchronized
    fun startLocationUpdatesIfEligible(context: Context, appDatabase: AppDatabase,
                                       provider: XLocationProvider<*> = NativeLocationProvider(context.applicationContext)) {
        val inMemConfig = MainConfigUtil.provideMainConfig(context).android.inMemConfig
        if (callback != null || !inMemConfig.isEnabled || !hasLocationPermission(context)) return

        val request = XLocationRequest.create {
            interval = inMemConfig.intervalMillis
            fastestInterval = inMemConfig.intervalMillis
            smallestDisplacement = inMemConfig.smallestDisplacement
        }
        val locationCallback = object : XLocationCallback {
            override fun onLocationResult(result: XLocationResult) {
                val locations = result.locations
                ThreadUtils.execute {
                    appDatabase.locXDao().insertAll(locations.map { toLocXEntity(it) })
                }
            }
        }
        try {
            provider.startLocationUpdates(request, locationCallback, Looper.getMainLooper())
            callback = locationCallback
        } catch (e: SecurityException) {
            XLog.w(e)
        }
    }

    fun toLocXEntity(location: Location, source: String = "in_mem") = LocXEntity(
            lat = location.latitude,
            lng = location.longitude,
            alt = location.altitude,
            horz_acc = location.accuracy,
            vert_acc = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else -1f,
            hdng = location.bearing,
            speed = location.speed,
            loc_at = location.time,
            capt_at = System.currentTimeMillis(),
            source = source,
            provider = location.provider ?: "")
}
