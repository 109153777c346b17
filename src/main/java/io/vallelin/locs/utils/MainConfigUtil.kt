package io.vallelin.locs.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import io.vallelin.locs.common.config.MainConfig
import io.vallelin.locs.common.utils.currentInstallIdAndGenerateIfNeeded
import io.vallelin.locs.common.utils.isOverMaxTime
import io.vallelin.locs.interceptors.InterceptorsManager
import io.vallelin.locs.work.settings.WorkSettings
import io.vallelin.networkmodule.NetworkService
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.data.OkHttpTimeouts
import io.vallelin.networkmodule.utils.NetworkHelper
import io.vallelin.xlog.XLogger
import io.vallelin.xlog.data.ConfigSettings
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

/**
 * The SDK's settings ([MainConfig]) as downloaded from its backend and kept in its network
 * preferences, and the settings of each part that are made from them.
 */
object MainConfigUtil {

    /** The SDK's version, sent with its logs: its database schema version. */
    const val SDK_VERSION = "18601"

    private val gson = Gson()

    fun provideSharedPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences(NetworkSettings.SHARED_PREFS_FILENAME, Context.MODE_PRIVATE)

    /** The stored settings, or the defaults when none were stored or they don't read. */
    fun provideMainConfig(context: Context): MainConfig =
            provideSharedPrefs(context).getString(NetworkSettings.MAIN_CONFIG_KEY, null)?.let {
                try {
                    gson.fromJson(it, MainConfig::class.java)
                } catch (t: Throwable) {
                    XLog.w(t)
                    null
                }
            } ?: MainConfig()

    @SuppressLint("ApplySharedPref")
    fun saveMainConfig(context: Context, mainConfig: MainConfig) {
        provideSharedPrefs(context).edit()
                .putString(NetworkSettings.MAIN_CONFIG_KEY, gson.toJson(mainConfig)).commit()
    }

    fun provideNetworkSettings(context: Context, mainConfig: MainConfig = provideMainConfig(context)): NetworkSettings {
        val android = mainConfig.android
        return NetworkSettings(
                baseUrlDomain = android.baseUrlDomain,
                ipv4Url = android.ipv4Url,
                apiKey = mainConfig.sdks.wirelessRegistry.apiKey?.android ?: "",
                legacyFallbackEnabled = android.isLegacyFallbackEnabled,
                daysRefreshEUCountries = android.daysRefreshEUCountries,
                timeouts = OkHttpTimeouts(TimeUnit.SECONDS.toMillis(android.connectTimeout),
                        TimeUnit.SECONDS.toMillis(android.readTimeout), TimeUnit.SECONDS.toMillis(android.writeTimeout)),
                gdprTimeouts = OkHttpTimeouts(TimeUnit.SECONDS.toMillis(android.gdprConnectTimeout),
                        TimeUnit.SECONDS.toMillis(android.gdprReadTimeout), TimeUnit.SECONDS.toMillis(android.gdprWriteTimeout)),
                gzipInterceptor = InterceptorsManager.gzipRequestInterceptor,
                interceptors = provideInterceptors(mainConfig))
    }

    /** The byte accounting of API calls runs when the settings ask for it. */
    private fun provideInterceptors(mainConfig: MainConfig) =
            if (mainConfig.android.isTrackingApiCalls) InterceptorsManager.interceptors else emptyList()

    fun provideXLoggerSettings(applicationContext: Context, mainConfig: MainConfig): ConfigSettings {
        val android = mainConfig.android
        val log = android.logConfig
        return ConfigSettings(
                environment = android.baseUrlDomain,
                sdkVersion = SDK_VERSION,
                install_id = currentInstallIdAndGenerateIfNeeded(applicationContext),
                crashPackage = log.crashPackage,
                suppressedPackages = log.suppressedPackages,
                saveCaughtXLogs = log.isSaveCaught,
                saveUncaughtXLogs = log.isSaveUncaught,
                saveCaughtMinPriority = log.minPriority,
                batchMin = log.batchMin,
                batchMax = log.batchMax,
                sendQueryLimit = android.xlogQueryLimit.toInt(),
                flushInterval = log.flushIntervalSeconds,
                cleanupMaxAgeDays = log.cleanupMaxAgeDays,
                logcatEnabled = android.isLogcatEnabled,
                retryEnabled = android.isRetryEnabled,
                gzipInterceptor = InterceptorsManager.gzipRequestInterceptor,
                interceptors = provideInterceptors(mainConfig))
    }

    fun provideWorkSettings(context: Context, mainConfig: MainConfig = provideMainConfig(context)): WorkSettings {
        val android = mainConfig.android
        return WorkSettings(
                unconstrainedMillis = TimeUnit.MINUTES.toMillis(android.sendDataIntervalMinutes),
                unmeteredMillis = TimeUnit.MINUTES.toMillis(android.wrScanMinutes),
                emptyWorkerMillis = TimeUnit.MINUTES.toMillis(android.emptyWorkerMinutes),
                enqueueOneTimeWorkRequests = android.isShouldRunOneTimeWorkRequests)
    }

    /**
     * Downloads the settings when the stored ones are older than their refresh period, then builds
     * the network service and the logger anew from them. The workers' notes are dropped when the
     * settings changed, so that their work is scheduled again under the new ones.
     */
    fun refreshConfigAndReInitNetworkServiceIfEligible(context: Context, sharedPrefsHolder: SharedPrefsHolder) {
        val current = provideMainConfig(context)
        if (!isOverMaxTime(current.time, current.android.configRefreshHours, TimeUnit.HOURS)) return
        val before = provideSharedPrefs(context).getString(NetworkSettings.MAIN_CONFIG_KEY, null)
        NetworkHelper.blockingDownloadConfig()
        val downloaded = provideSharedPrefs(context).getString(NetworkSettings.MAIN_CONFIG_KEY, null)
        if (downloaded == null || downloaded == before) return
        val mainConfig = provideMainConfig(context)
        mainConfig.time = System.currentTimeMillis()
        saveMainConfig(context, mainConfig)
        sharedPrefsHolder.clearAllWorkerSharedPrefs()
        NetworkService.get().reinitialize(context, provideNetworkSettings(context, mainConfig),
                NetworkService.provideDebugValue(context))
        XLogger.getOrNull()?.reInitialize(context, provideXLoggerSettings(context, mainConfig))
    }
}

fun provideWorkSettings(context: Context) = MainConfigUtil.provideWorkSettings(context)
