package io.vallelin.locs.work.workers.init

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import io.vallelin.locs.initialize.AndroidValleLinStatusHelper
import io.vallelin.locs.models.Duration
import io.vallelin.locs.utils.InitializationUtils
import io.vallelin.locs.utils.SharedPrefsHolder
import io.vallelin.locs.utils.cancelAllValleLinWork
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

/** Told whether a shutdown of the SDK went through. */
interface ShutdownCallback {
    enum class Status { SUCCESS, FAILURE }

    fun onShutdown(status: Status)
}

object WorkUtils {

    /**
     * Stops the SDK: it is disabled and its work cancelled.
     */
    fun shutdown(context: Context, fusedLocationProviderClient: FusedLocationProviderClient, callback: ShutdownCallback) {
        try {
            InitializationUtils.disableSDK(context)
            cancelAllValleLinWork(SharedPrefsHolder(context), duration = Duration(30, TimeUnit.SECONDS))
            AndroidValleLinStatusHelper.sucessfullyShutdown()
            callback.onShutdown(ShutdownCallback.Status.SUCCESS)
        } catch (t: Throwable) {
            XLog.w(t)
            AndroidValleLinStatusHelper.failedToShutdown(": ${t.message}")
            callback.onShutdown(ShutdownCallback.Status.FAILURE)
        }
    }
}
