package io.vallelin.locs.geofence

import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.state.base.TaskContract
import io.vallelin.locs.utils.ThreadUtils
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

/**
 * Registers and removes geofences through one PendingIntent. Removal drops every geofence tied to
 * that PendingIntent, not only the ones in this request.
 */
class GeofenceHelper internal constructor(

    private val geofencingRequest: GeofencingRequest,

    private val pendingIntent: PendingIntent,

    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(ContextProvider.applicationContext)

) : TaskContract<Void> {


    companion object {


        const val REQUEST_CODE = 1012


        fun makePendingIntent(
            intent: Intent = Intent(ContextProvider.applicationContext, GeofenceReceiver::class.java),
            flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        ): PendingIntent {
                // The fixed request code and an equal Intent give back the same PendingIntent.
                // With FLAG_UPDATE_CURRENT, a later call updates its extras instead of creating a
                // second one. It is mutable: Play services fills in the event's extras.
                return PendingIntent.getBroadcast(ContextProvider.applicationContext,
                                                  REQUEST_CODE,
                                                  intent,
                                                  flags)
        }


        fun handleResult(result: GeofencingEvent) {
            if (result.hasError()) {
                XLog.Forest.e("Geofencing event error: ${result.errorCode}")

            } else {

                val dao = EntityFinder.appDatabase.geofenceDao()

                // An event carries one transition, so every triggering geofence records that same
                // transition under its requestId.
                result.triggeringGeofences?.forEach { g ->
                    dao.updateTransitions(g.requestId, listOf(result.geofenceTransition))
                }
            }
        }
    }


    fun requestUpdates(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // 10 s becomes 10_000 ms, the bound passed to awaitTask.
        awaitTask(provideRequestTask(), TimeUnit.SECONDS.toMillis(10), onSuccess, onError)
    }


    fun removeUpdates(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        awaitTask(provideRemovalTask(), TimeUnit.SECONDS.toMillis(10), onSuccess, onError)
    }


    override fun provideRequestTask(): Task<Void> {

        // The stored geofences are persisted once the add task succeeds; the add task itself is returned
        return geofencingClient.addGeofences(geofencingRequest.toGmsGeofencingRequest(), pendingIntent)
            .apply {
                // continueWith runs after the add task completes, whether it succeeded or failed,
                // off the main thread, where the database may not be written. The add task is what
                // gets returned, so its completion does not wait for the insert.
                continueWith(ThreadUtils.executor) {
                    if (it.isSuccessful) {
                        EntityFinder.appDatabase.geofenceDao().insertAll(geofencingRequest.geofences)
                    }
                }
            }
    }


    override fun provideRemovalTask(): Task<Void> {
        return geofencingClient.removeGeofences(pendingIntent)
    }


}
