/*
 * Holds the library's process-wide dependencies and wires them into one LogRepository. The default
 * constructor arguments make a RemoteConfig from the context and settings, then an
 * ExceptionNetworkModule from that same config. The repository's API client and the repository
 * therefore share one RemoteConfig. The executor, preferences, device description and repository
 * are each built lazily on first read and then reused.
 */
package io.vallelin.xlog.dependency

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.Device
import io.vallelin.xlog.data.LogRepository
import io.vallelin.xlog.network.exception.GsonObjectEncoder
import io.vallelin.xlog.persistence.XLogDb
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Interceptor

class LibraryModule(
    private val context: Context,
    private val configSettings: ConfigSettings,
    private val remoteConfig: RemoteConfig = RemoteConfig(context, configSettings),
    private val exceptionModule: ExceptionNetworkModule = ExceptionNetworkModule(context, remoteConfig)
) {

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: LibraryModule? = null

        /**
         * Double-checked creation means only the first call's context and settings are used. Any
         * later call returns the existing module and ignores its arguments.
         */
        @JvmStatic
        @Synchronized
        fun instance(context: Context, configSettings: ConfigSettings) =
            INSTANCE ?: synchronized(LibraryModule::class.java) {
                INSTANCE ?: LibraryModule(context, configSettings).also { INSTANCE = it }
            }
    }

    val gzipInterceptor: Interceptor by lazy {
        configSettings.gzipInterceptor
    }

    val singleExecutor: ExecutorService by lazy {
        // A single thread runs the repository's submitted tasks one at a time, in submission
        // order.
        Executors.newSingleThreadExecutor()
    }

    val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("key:xlog_preferences", Context.MODE_PRIVATE)
    }

    val device: Device by lazy {
        Device(
            sdkInt = Build.VERSION.SDK_INT,
            deviceName = Build.DEVICE,
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            version = Build.VERSION.RELEASE ?: "None Available"
        )
    }

    /**
     * Joins the exception DAO from the XLogDb singleton, the exception API, the executor, the
     * preferences and the device info, together with fresh time and exception helpers.
     */
    val logRepository: LogRepository by lazy {
        LogRepository(
            exceptionHelper = provideExceptionHelper(),
            objectEncoder = GsonObjectEncoder,
            remoteConfig = remoteConfig,
            exceptionDao = XLogDb.instance(context).exceptionLogDao(),
            exceptionApi = exceptionModule.exceptionApi,
            executor = singleExecutor,
            sharedPreferences = sharedPreferences,
            timeHelper = provideTimeHelper(),
            device = device
        )
    }
}
