package io.vallelin.xlog.data

import okhttp3.Interceptor
import timber.log.Timber

/**
 * Settings of the crash and exception logger, built from the SDK's log config.
 * [environment] is the backend domain that the logs are sent to; [flushInterval] is in seconds.
 */
data class ConfigSettings(
        val environment: String,
        val sdkVersion: String,
        val install_id: String,
        val exceptionApiKey: String = "",
        val crashPackage: String = "io.vallelin",
        val suppressedPackages: String = "",
        val saveCaughtXLogs: Boolean = true,
        val saveUncaughtXLogs: Boolean = true,
        val saveCaughtMinPriority: Int = android.util.Log.WARN,
        val sendXLogsWithBatchSize: Boolean = true,
        val gzipStackTrace: Boolean = true,
        val batchMin: Int = 5,
        val batchMax: Int = 50,
        val sendQueryLimit: Int = 10,
        val flushInterval: Long = 24 * 3600L,
        val cleanupMaxAgeDays: Long = 30L,
        val logcatEnabled: Boolean = false,
        val retryEnabled: Boolean = true,
        val setRxJavaErrorHandler: Boolean = true,
        val timeoutSettings: TimeoutSettings? = null,
        val gzipInterceptor: Interceptor,
        val interceptors: List<Interceptor> = emptyList(),
        val debugTree: Timber.Tree? = null
)
