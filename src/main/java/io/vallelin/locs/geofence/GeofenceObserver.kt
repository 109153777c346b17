/*
 * Connects geofence registration to an in-app broadcast. The wrapped GeofenceHelper adds and
 * removes the geofences through a PendingIntent whose Intent carries ACTION and is limited to this
 * app's package. provideIntentFilter matches that same action. Each matching Intent is parsed by
 * convert and passed to handleResult, which records the transitions through
 * GeofenceHelper.handleResult.
 */
package io.vallelin.locs.geofence

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.state.base.BaseReceiverTaskObserver
import io.vallelin.locs.utils.ThreadUtils

class GeofenceObserver
/**
 * The flags and client default to production values, so tests can replace them. isTest goes to the
 * base class and also decides whether handleResult runs inline.
 */
internal constructor(
    geofencingRequest: GeofencingRequest,
    pendingIntentFlags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
    geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(ContextProvider.applicationContext),
    isTest: Boolean = false

) : BaseReceiverTaskObserver<Void, GeofencingEvent>(isTest = isTest) {


    companion object {

        /**
         * Intent action used for the geofence broadcasts
         */
        const val ACTION = "geofenceObserverKey"
    }


    /**
     * @see [GeofenceHelper]
     */
    private val helper = GeofenceHelper(
        geofencingRequest,
        GeofenceHelper.makePendingIntent(
            Intent(ACTION).setPackage(ContextProvider.applicationContext.packageName),
            pendingIntentFlags
        ),
        geofencingClient
    )


    // Delegates to the helper, which also stores the request's geofences once the add succeeds.
    override fun provideRequestTask(): Task<Void> {
        return helper.provideRequestTask()
    }


    override fun provideRemovalTask(): Task<Void> {
        return helper.provideRemovalTask()
    }


    // The result is typed as non-null, so a null from fromIntent would fail here rather than in
    // handleResult.
    override fun convert(intent: Intent): GeofencingEvent {
        return GeofencingEvent.fromIntent(intent)
    }


    override fun provideIntentFilter(): IntentFilter {
        return IntentFilter(ACTION)
    }


    // Under test, the database update runs on the calling thread so its effect can be checked
    // right away. Otherwise it is handed to the ThreadUtils executor.
    override fun handleResult(result: GeofencingEvent) {
        if (isTest) {
            GeofenceHelper.handleResult(result)

        } else {
            ThreadUtils.execute {
                GeofenceHelper.handleResult(result)
            }
        }
    }


}
