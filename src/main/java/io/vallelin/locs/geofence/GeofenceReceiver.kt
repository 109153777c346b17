/*
 * Handles geofence broadcasts sent to this receiver. On a ThreadUtils task, each Intent is parsed
 * into a GeofencingEvent and passed to GeofenceHelper.handleResult.
 */
package io.vallelin.locs.geofence

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofencingEvent
import io.vallelin.locs.receiver.BaseBroadcastReceiver
import io.vallelin.locs.utils.ThreadUtils

class GeofenceReceiver : BaseBroadcastReceiver() {


    override fun doOnReceive(context: Context, intent: Intent) {
        ThreadUtils.execute {
            handleIntent(intent)
        }
    }


    fun handleIntent(intent: Intent) {
        // If the Intent cannot be parsed into an event, it is ignored.
        GeofencingEvent.fromIntent(intent)?.also { GeofenceHelper.handleResult(it) }
    }


}
