/*
 * Carries out one init event. INIT initializes the SDK through AndroidValleLinHelper when location
 * permission is held. SHUTDOWN shuts down through WorkUtils with a callback that ignores the
 * status. Any other event does nothing. On INIT it waits on each returned operation, then asks
 * WorkManager for work tagged "xworkInfoTag" and logs a warning if there is none. Without
 * permission it reports the missing permission and resets the stored run time of the init
 * frequency enforcer.
 */
package io.vallelin.locs.work.workers.init

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.WorkManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import io.vallelin.locs.initialize.AndroidValleLinHelper
import io.vallelin.locs.initialize.AndroidValleLinStatusHelper
import io.vallelin.locs.utils.getAndHandleSafely
import io.vallelin.locs.utils.getFutureResultSafely
import io.vallelin.locs.utils.provideInitFrequencyEnforcer
import io.vallelin.locs.work.event.InitWorkEvent
import io.vallelin.utils.permissions.hasLocationPermission
import timber.log.Timber as XLog

class InitWork(
                val context: Context,
                val initWorkEvent: InitWorkEvent,
                val isTest: Boolean,
                val fusedLocationProviderClient: FusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(context),
                val androidValleLinHelper: AndroidValleLinHelper? = null
) {

    /**
     *  Initializes or shuts down the SDK depending on [initWorkEvent].
     */
    @SuppressLint("MissingPermission")
    fun doWork() {
        XLog.d("InitWork.onHandleWork provideWorkTypeString = $initWorkEvent")

        // A helper passed in, for example by tests, takes precedence; otherwise one is built for
        // this context and test flag.
        @Suppress("NAME_SHADOWING")
        val androidValleLinHelper = androidValleLinHelper ?: AndroidValleLinHelper(
                context = context,
                isTest = isTest
        )

        when (initWorkEvent) {
            InitWorkEvent.INIT -> init(androidValleLinHelper = androidValleLinHelper)
            InitWorkEvent.SHUTDOWN -> {
                WorkUtils.shutdown(
                        context = context,
                        fusedLocationProviderClient = fusedLocationProviderClient,
                        callback = ShutdownCallback { })
            }

            else -> {
            }
        }

    }

    fun init(androidValleLinHelper: AndroidValleLinHelper) {
        if (hasLocationPermission(context)) {
            // Null operations are dropped, and each remaining one is awaited in turn, so
            // initialization settles before the scheduled-work check below.
            val operations = androidValleLinHelper.initialize(initWorkEvent).filterNotNull()
            operations.forEach { it.getAndHandleSafely() }

            val workInfos = WorkManager.getInstance()
                    .getWorkInfosByTag("xworkInfoTag")
                    .getFutureResultSafely()

            // This covers both a null result and an empty list of matching work.
            if (workInfos.isNullOrEmpty()) {
                Log.w("AndroidValleLin", "It looks like there ar no scheduled workers?")
            }

        } else {
            handleLocationPermissionMissing()
        }
    }

    fun handleLocationPermissionMissing() {
        AndroidValleLinStatusHelper.notifyLocationPermissionMissing()
        // Clearing the enforcer's stored run time means the next attempt to enqueue the init
        // worker is not held back by its frequency window.
        resetSharedPrefsForEnqueueInitWorker()
    }

    private fun resetSharedPrefsForEnqueueInitWorker() {
        provideInitFrequencyEnforcer(context = context).resetTimeOfRunInSharedPrefs()
    }
}
