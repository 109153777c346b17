package io.vallelin.xlog.utils

import android.util.Log
import io.vallelin.xlog.ValleLinRxJavaPluginsErrorHandler
import io.vallelin.xlog.data.ConfigSettings
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

internal object RxJavaPluginsHelper {

    fun getValleLinErrorHandler(): ValleLinRxJavaPluginsErrorHandler? {
        val errorHandler: Consumer<in Throwable>? = RxJavaPlugins.getErrorHandler()
        return if (errorHandler != null && errorHandler is ValleLinRxJavaPluginsErrorHandler) errorHandler else null
    }

    fun getNonValleLinErrorHandler(): Consumer<in Throwable>? {
        // Null when ours is current or no handler is set.
        return if (!currentErrorHandlerIsValleLin()) RxJavaPlugins.getErrorHandler() else null
    }

    fun currentErrorHandlerIsValleLin(): Boolean {
        return RxJavaPlugins.getErrorHandler() is ValleLinRxJavaPluginsErrorHandler
    }

    fun resetRxJavaPluginsErrorHandlers() {
        getValleLinErrorHandler()?.let {
            // Restores its existingErrorHandler; does nothing when ours is not current.
            RxJavaPlugins.setErrorHandler(it.existingErrorHandler)
        }
    }

    /**
     * Synchronized so concurrent calls cannot interleave the reset and the install.
     */
    @Synchronized
    fun setupRxJavaErrorHandler(configSettings: ConfigSettings): ValleLinRxJavaPluginsErrorHandler? {

        // Reset any previous ValleLinRxJavaPluginsErrorHandler instances set
        resetRxJavaPluginsErrorHandlers()

        // Only set our own handler when the config asks for it
        return if (configSettings.setRxJavaErrorHandler) {
            // RxJavaPlugins.setErrorHandler throws IllegalStateException once lockdown() has been
            // called.
            try {
                ValleLinRxJavaPluginsErrorHandler(configSettings).apply { RxJavaPlugins.setErrorHandler(this) }
            } catch (e: IllegalStateException) {
                // If we failed to set RxJavaPlugins.errorHandler,
                // then we shall assume the error handler is in its original state.
                Log.e("RxJavaPluginsHelper", "RxJavaPlugins.lockdown as been set to true")
                null
            }
        } else {
            null
        }
    }

}
