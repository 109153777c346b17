/*
 * Formats a throwable's stack trace through Android Log; it is open so subclasses can override it.
 */
package io.vallelin.xlog.utils

import android.util.Log

open class ExceptionHelper {

    open fun getStackTrace(exception: Throwable): String {
        return Log.getStackTraceString(exception)
    }

}
