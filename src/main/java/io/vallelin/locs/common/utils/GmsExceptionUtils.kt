/*
 * Installs, at most once per process, a default uncaught-exception handler that swallows one kind
 * of Google Play services crash. Every other exception goes on to the handler that was the default
 * before it. The first call's handleOnAnyThread choice is fixed for the life of the process.
 */
package io.vallelin.locs.common.utils

import java.lang.Thread.UncaughtExceptionHandler
import java.lang.Thread.getDefaultUncaughtExceptionHandler
import java.lang.Thread.setDefaultUncaughtExceptionHandler

object GmsExceptionUtils {
    @Volatile private var cachedHandler: UncaughtExceptionHandler? = null

    /**
     * Both conditions must hold: the top stack frame's text must contain the package string, and
     * the message must contain the quoted phrase.
     */
    fun isGMSException(exception: Throwable?): Boolean {
        return exception?.stackTrace?.first().toString().contains("com.google.android.com.google.android.gms")
                && exception?.message?.contains("Results have already been set") ?: false
    }

    fun handleGMSException(handleOnAnyThread: Boolean = false) {
        try {
            // Any call after the first is a no-op, because cachedHandler is already set;
            // getInstance re-checks it under the lock.
            if (cachedHandler == null) {
                setDefaultUncaughtExceptionHandler(
                        getInstance(
                                handleOnAnyThread = handleOnAnyThread
                        )
                )
            }
        } catch (ex: Throwable) {
            // A failure to install is only printed, so startup carries on.
            ex.printStackTrace()
        }
    }

    private fun getInstance(handleOnAnyThread: Boolean): UncaughtExceptionHandler {
        return cachedHandler
                ?: synchronized(this) {
                    cachedHandler
                            ?: getUncaughtExceptionHandler(
                                    handleOnAnyThread = handleOnAnyThread
                            ).also { cachedHandler = it }
                }
    }

    /**
     * The previous default handler is read when this is called, so the new handler chains to it
     * and never to itself.
     */
    private fun getUncaughtExceptionHandler(
            defaultHandler: UncaughtExceptionHandler? = getDefaultUncaughtExceptionHandler(),
            handleOnAnyThread: Boolean = false
    ): UncaughtExceptionHandler {

        return UncaughtExceptionHandler { thread, exception ->
            if (isGMSException(exception)
                    && (handleOnAnyThread || isMainThread(thread))
            ) {
                // A matching exception is dropped only on a thread isMainThread accepts, unless
                // handleOnAnyThread is true.
                return@UncaughtExceptionHandler
            }

            defaultHandler?.uncaughtException(thread, exception)
        }
    }
}
