/*
 * Exception helpers: stack-trace text via Log, and a runner that absorbs some failures.
 */
package io.vallelin.utils.exceptions

import android.database.sqlite.SQLiteException
import android.util.Log

object ExceptionHelper {

    fun getStackTrace(exception: Throwable): String = Log.getStackTraceString(exception)

    fun tryCatchISEAndSQLE(action: () -> Unit) {
        try {
            action()
        } catch (t: Throwable) {
            // IllegalStateException and SQLiteException are logged as warnings and swallowed;
            // anything else is rethrown unchanged.
            when (t) {
                is IllegalStateException,
                is SQLiteException -> {
                    Log.w("xlog", t)
                }

                else -> {
                    throw t
                }
            }
        }
    }

}
