/*
 * Runs an action and logs an IllegalStateException or SQLiteException as a warning instead of
 * throwing it; any other throwable is rethrown, and every throwable is rethrown when rethrowAll is
 * true.
 */
package io.vallelin.xlog.utils

import android.database.sqlite.SQLiteException
import android.util.Log

/**
 * Tries & catches ISE and SQLE, logs warning.
 */
internal inline fun tryCatchISEAndSQLE(
    rethrowAll: Boolean = false,
    action: () -> Unit
) {
    try {
        action()
    } catch (tr: Throwable) {
        when {
            rethrowAll ->
                throw tr
            tr is IllegalStateException || tr is SQLiteException ->
                Log.w("xlog", tr)
            else ->
                throw tr
        }
    }
}
