/*
 * Installs a single XLogExceptionHandler as the thread default uncaught-exception handler and
 * keeps its repository and settings in step with this object. ensureInitialization either creates
 * the one CrashManager, whose init block registers the handler, or reuses the stored one and
 * pushes the new settings to both it and the handler. The handler captured at construction is the
 * one the installed handler wraps and forwards to.
 */
package io.vallelin.xlog

import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.LogRepository

class CrashManager private constructor(var logRepository: LogRepository?,
                                       var configSettings: ConfigSettings,
                                       val currentExceptionHandler: Thread.UncaughtExceptionHandler?) {

    init {
        register()
    }


    @Synchronized
    fun reinitialize(configSettings: ConfigSettings, logRepository: LogRepository?): CrashManager {
        this.configSettings = configSettings
        this.logRepository = logRepository
        // getInstance ignores its arguments once the handler singleton exists, so this explicit
        // reinitialize call is what moves the new values into it.
        XLogExceptionHandler.getInstance(currentExceptionHandler, logRepository, configSettings).reinitialize(currentExceptionHandler, logRepository, configSettings)
        return this
    }


    fun resetForTesting() {
        XLogExceptionHandler.getInstance(currentExceptionHandler, logRepository, configSettings).resetForTesting()

        // Reset to default behavior
        CrashManager.INSTANCE = null
    }


    /** Public API methods  ====================================================================== */


    fun register() {
        // A null handler, or any handler that is not already an XLogExceptionHandler, is replaced
        // by the singleton; an existing XLogExceptionHandler is left in place so it is not wrapped
        // inside another.
        when(currentExceptionHandler != null) {
            true -> when(currentExceptionHandler !is XLogExceptionHandler){
                true -> Thread.setDefaultUncaughtExceptionHandler(XLogExceptionHandler.getInstance(currentExceptionHandler, logRepository, configSettings))
                else -> {}
            }
            else -> Thread.setDefaultUncaughtExceptionHandler(XLogExceptionHandler.getInstance(currentExceptionHandler, logRepository, configSettings))
        }
    }

    companion object {

        @Volatile private var INSTANCE: CrashManager? = null

        fun isInitialized(): Boolean { return INSTANCE != null }
        fun isNotInitialized(): Boolean { return !isInitialized() }


        @Synchronized
        fun ensureInitialization(configSettings: ConfigSettings, repository: LogRepository?): CrashManager =
                // Short-circuit if CrashManager is already initialized
                when (INSTANCE != null) {
                    // A stored instance is updated in place and returned, so no second handler
                    // gets registered; otherwise a new instance captures the current default
                    // handler and registers in its init block.
                    true -> if (INSTANCE?.reinitialize(configSettings, repository) != null) INSTANCE!! else CrashManager(repository, configSettings, XLogExceptionHandler.getDefaultExceptionHandler())
                    else -> CrashManager(repository, configSettings, XLogExceptionHandler.getDefaultExceptionHandler())
                }.also { crashManager ->
                    INSTANCE = crashManager
                }

    }

}
