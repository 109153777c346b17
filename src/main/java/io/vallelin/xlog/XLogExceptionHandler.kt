/*
 * Decides, for each uncaught exception, whether to record it through LogRepository and whether to
 * pass it on to the handler that was the default before. CrashManager installs the singleton from
 * getInstance. reinitialize later swaps its wrapped handler, repository and settings, and
 * resetForTesting puts the earlier handler back and clears the singleton. Package matching is a
 * substring search over the full stack-trace text.
 */
package io.vallelin.xlog

import android.util.Log
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.LogRepository

open class XLogExceptionHandler(var defaultExceptionHandler: Thread.UncaughtExceptionHandler?,
                                @Volatile var logRepository: LogRepository?,
                                private var configSettings: ConfigSettings) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable?) {
        throwable?.let {
            Log.i("XLogExceptionHandler", "defaultHandler = $defaultExceptionHandler")
            Log.i("XLogExceptionHandler", "thread = $thread, exception = $it")

            // Only traces that mention crashPackage are recorded. If they also mention a
            // suppressed package, the crash is logged as non-fatal and not forwarded, so the
            // previous handler does not see it. Otherwise it is logged as fatal and then
            // forwarded. Traces without crashPackage are forwarded unrecorded.
            if (shouldSuppress(it, configSettings.crashPackage)) {
                when (shouldSuppress(it, configSettings.suppressedPackages)) {
                    true -> {logAndFlushException(it, isFatal = false, isUncaught = true)}
                    else -> {
                        logAndFlushException(it, isFatal = true, isUncaught = true)
                        defaultExceptionHandler?.uncaughtException(thread, it)
                    }
                }
            } else defaultExceptionHandler?.uncaughtException(thread, it)

        }
    }

    @Synchronized
    fun reinitialize(defaultExceptionHandler: Thread.UncaughtExceptionHandler?, logRepository: LogRepository?, configSettings: ConfigSettings) {
        this.defaultExceptionHandler = defaultExceptionHandler
        this.logRepository = logRepository
        this.configSettings = configSettings
    }

    fun resetForTesting() {
        // The earlier handler is restored only when it is not itself an XLogExceptionHandler;
        // otherwise the current default stays installed.
        when (defaultExceptionHandler !is XLogExceptionHandler) {
            true -> Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
            else -> {}
        }

        // Reset to default behavior
        XLogExceptionHandler.INSTANCE = null
    }




    /** Helpers ============================================================== */


    fun shouldSuppress(throwable: Throwable, targetPackage: String): Boolean =
            when {
                // An empty setting matches nothing. With a comma, each untrimmed piece is tested
                // on its own, e.g. "a.b,c.d" matches a trace containing either "a.b" or "c.d".
                targetPackage.isNotEmpty() -> when {
                    targetPackage.contains(",") -> targetPackage.split(",").any { packageName -> Log.getStackTraceString(throwable).contains(packageName) }
                    else -> Log.getStackTraceString(throwable).contains(targetPackage)
                }
                else -> false
            }

    fun logAndFlushException(exception: Throwable, isFatal: Boolean, isUncaught: Boolean) {
        // Does nothing while no repository is set.
        this.logRepository?.logExceptionAsync(exception, isFatal, isUncaught)
    }


    companion object {

        @Volatile private var INSTANCE: XLogExceptionHandler? = null

        val isInitialized get() = INSTANCE != null
        val isNotInitialized get() = !isInitialized

        @JvmStatic
        fun getInstance(handler: Thread.UncaughtExceptionHandler?, repository: LogRepository?,
                        configSettings: ConfigSettings): XLogExceptionHandler =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: XLogExceptionHandler(handler, repository, configSettings).also { INSTANCE = it }
                }

        /**
         * The current default handler, whatever its kind; null only when none is set.
         */
        fun getDefaultExceptionHandler(): Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
    }

}
