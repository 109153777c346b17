/*
 * Timber tree planted by XLogger that passes caught throwables and message text to the current
 * LogRepository, splitting long messages into pieces before they are written.
 */
package io.vallelin.xlog

import timber.log.Timber as XLog

class XLogTree: XLog.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        // XLogger.get() throws IllegalStateException before initialization. Throwables at or above
        // saveCaughtMinPriority are also saved as non-fatal, caught exceptions.
        when (t != null && priority >= XLogger.get().configSettings.saveCaughtMinPriority) {
            true -> XLogger.getOrNull()?.logRepository?.logExceptionAsync(t, false, false, priority)
            else -> {}
        }

        // Short messages are logged together with their throwable; long ones go through printLn in
        // pieces without it.
        when (message.length < MAX_LOG_LENGTH) {
            true -> XLogger.getOrNull()?.logRepository?.log(priority, tag ?: "", message, t)
            else -> {
                val length = message.length
                var i = 0
                // Each line is cut at its newline and then into chunks of at most 4000 chars, and
                // i++ steps over the newline. E.g. 9000 chars with no newline print as 0-4000,
                // 4000-8000 and 8000-9000.
                while (i < length) {
                    var newline = message.indexOf('\n', i)
                    newline = if (newline != -1) newline else length
                    do {
                        val end = Math.min(newline, i + MAX_LOG_LENGTH)
                        val part = message.substring(i, end)
                        XLogger.getOrNull()?.logRepository?.printLn(priority, tag ?: "", part)
                        i = end
                    } while (i < newline)
                    i++

                }
            }
        }
    }


    companion object {
        // Log length limit, discriminated from end of line.
        private const val MAX_LOG_LENGTH = 4000
    }

}
