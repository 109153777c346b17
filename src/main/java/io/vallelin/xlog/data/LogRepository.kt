/*
 * Records exceptions as ExceptionLog rows, uploads them in batches, and echoes log messages to
 * logcat when remote config allows it. Throwables are mapped to rows on the executor and stored
 * through incrementAndInsert. A flush goes through each fatal/uncaught pair and reads up to
 * batchMax rows. It sends them once a per-pair timestamp in SharedPreferences shows the interval
 * has passed, or once enough rows have built up. A successful response deletes the sent rows and
 * restamps the pair, so rows that fail to send are kept for a later flush.
 */
package io.vallelin.xlog.data

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import android.os.Process.setThreadPriority
import android.util.Log
import android.util.Log.println
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.vallelin.utils.gzip.gzipAsBase64String
import io.vallelin.xlog.config.RemoteConfig
import io.vallelin.xlog.network.exception.ExceptionApi
import io.vallelin.xlog.network.exception.ObjectEncoder
import io.vallelin.xlog.persistence.exceptionlog.ExceptionLogDao
import io.vallelin.xlog.utils.ExceptionHelper
import io.vallelin.xlog.utils.TimeHelper
import io.vallelin.xlog.utils.tryCatchISEAndSQLE
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit.DAYS

open class LogRepository(private val exceptionHelper: ExceptionHelper,
                         internal val objectEncoder: ObjectEncoder,
                         internal val remoteConfig: RemoteConfig,
                         val exceptionDao: ExceptionLogDao,
                         val exceptionApi: ExceptionApi,
                         private val executor: ExecutorService,
                         val sharedPreferences: SharedPreferences,
                         private val timeHelper: TimeHelper,
                         private val device: Device) {

    @JvmOverloads
    fun log(priority: Int, tag: String, message: String, throwable: Throwable? = null) {

        // With a throwable this yields its toString then the message, e.g.
        // "java.lang.IllegalStateException: x msg"; with null the message keeps a leading space.
        val logMessage: String = "${throwable ?: ""} $message"

        printLn(priority, tag, logMessage)
    }

    open fun printLn(priority: Int, tag: String, logMessage: String) {

        // The flag is read on every call, so a config change applies to the next message.
        if (remoteConfig.configSettings.logcatEnabled) {
            println(priority, tag, logMessage)
        }
    }

    open fun logExceptionAsync(exception: Throwable, fatal: Boolean,
                                       uncaught: Boolean, priority: Int? = null) {


        executor.execute {

            // This lowers the priority of the pooled executor thread, and the setting stays for
            // later tasks run on that same thread.
            setThreadPriority(THREAD_PRIORITY_BACKGROUND)

            // A call matches exactly one branch: uncaught logs need saveUncaughtXLogs, and caught
            // logs need saveCaughtXLogs.
            if (remoteConfig.configSettings.saveUncaughtXLogs && uncaught
                    || (remoteConfig.configSettings.saveCaughtXLogs && !uncaught)) {

                saveException(exception, fatal, uncaught, priority)
            }
        }
    }


    fun saveException(exception: Throwable, isFatal: Boolean, isUncaught: Boolean, priority: Int? = null) {

        val exceptionToInsert = mapToExceptionLog(exception, isFatal, isUncaught, priority)

        tryCatchISEAndSQLE { exceptionDao.incrementAndInsert(exceptionToInsert) }
    }

    /**
     * Covers all four fatal/uncaught pairs. The overload locks the same monitor, and the lock is
     * reentrant, so the nested calls do not deadlock.
     */
    @Synchronized
    fun flushExceptionsIfReady() {

        flushExceptionsIfReady(fatal = false, uncaught = true)
        flushExceptionsIfReady(fatal = false, uncaught = false)
        flushExceptionsIfReady(fatal = true, uncaught = false)
        flushExceptionsIfReady(fatal = true, uncaught = true)
    }


    @Synchronized
    fun flushExceptionsIfReady(fatal: Boolean, uncaught: Boolean) {

        // Starts empty so that a failed DAO read leaves nothing to send.
        var exceptionDataContainer: List<ExceptionLog> = listOf()

        tryCatchISEAndSQLE {
            exceptionDataContainer = exceptionDao.getExceptionLogs(
                    remoteConfig.configSettings.batchMax, fatal, uncaught)
        }

        // A value of 0 means this pair has never been stamped.
        val lastTimeSaved =
                sharedPreferences.getLong(getKeyLastTimeSaved(fatal, uncaught), 0)

        // isTimeToFlush returns false while lastTimeSaved is 0, so the first pass for a pair never
        // sends.
        if (exceptionDataContainer.isNotEmpty() && isTimeToFlush(lastTimeSaved, exceptionDataContainer.size,
                        remoteConfig.configSettings.batchMin, remoteConfig.configSettings.flushInterval)) {

            pushPacketAndExceptions(exceptionDataContainer, fatal, uncaught)
        }

        // The first pass only records the current time. After that, the stamp moves only when
        // pushPacketAndExceptions gets a successful response.
        if (lastTimeSaved == 0L) {
            saveCurrentFlushTime(fatal, uncaught)
        }
    }

    fun getKeyLastTimeSaved(isFatal: Boolean, isUncaught: Boolean): String {
        // For fatal=true and uncaught=false the key is "key:xlog_last_saved_truefalse".
        return "$KEY_LAST_SAVED$isFatal$isUncaught"
    }

    /**
     * The default body is built from the same list, so the rows deleted on success are exactly the
     * ones that were sent.
     */
    @JvmOverloads
    fun pushPacketAndExceptions(exceptions: List<ExceptionLog>, fatal: Boolean, uncaught: Boolean,
                                        exceptionBody: ExceptionBody = createExceptionBody(exceptions)) {


        // When this flag is off nothing is sent, the rows stay, and the stamp is not refreshed.
        if (remoteConfig.configSettings.sendXLogsWithBatchSize) {

            // blockingSubscribe holds the caller until the call finishes, so a synchronized flush
            // keeps its lock for the whole network call.
            exceptionApi.sendExceptions(exceptionBody)
                    .observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread())
                    .blockingSubscribe(
                            { response ->
                                if (response.isSuccessful) {
                                    tryCatchISEAndSQLE { exceptionDao.deleteExceptionLogs(exceptions) }
                                    saveCurrentFlushTime(fatal, uncaught)
                                } else {
                                    // On a non-success response the rows and the stamp are left as
                                    // they were, so a later flush tries them again.
                                    Log.e(TAG, response.toString())
                                }
                            },
                            { throwable ->
                                // Failures are ignored; the logs stay stored.
                            }
                    )


        }

    }

    fun createExceptionBody(exceptions: List<ExceptionLog>,
                            gzipStackTrace: Boolean = remoteConfig.configSettings.gzipStackTrace): ExceptionBody {

        val exceptionsWithGzip = if (gzipStackTrace) {
            createListWithGzippedStacktrace(exceptions)
        }
        else {
            exceptions
        }

        val exceptionPayload = objectEncoder.encode(exceptionsWithGzip)

        return ExceptionBody(exceptionPayload)
    }


    fun deleteOldExceptionLogs() {

        // For example, cleanupMaxAgeDays = 7 gives a cutoff of now minus 604,800,000 ms.
        val minTimeStamp =
                System.currentTimeMillis() - DAYS.toMillis(remoteConfig.configSettings.cleanupMaxAgeDays)

        tryCatchISEAndSQLE { exceptionDao.deleteExceptionLogsOlderThan(minTimeStamp) }
    }

    fun sendExceptionLogsWithPriority(priority: Int, sendQueryLimit: Int = remoteConfig.configSettings.sendQueryLimit,
                                              exceptionDao: ExceptionLogDao = this.exceptionDao) {

        val exceptionCount = exceptionDao.countExceptionLogsWithPriority(priority)

        // The range has count+1 elements and only sets how many passes run. For example, 250 rows
        // with a limit of 100 gives 3 passes. Each pass queries the first sendQueryLimit matching
        // rows again, which relies on the rows already sent having been deleted. A limit of 0
        // makes chunked throw.
        for (range in IntRange(0, exceptionCount).chunked(sendQueryLimit)) {

            val exceptionsContainer = exceptionDao.getExceptionLogsWithPriority(sendQueryLimit, priority)

            if (exceptionsContainer.isNotEmpty()) {

                // A null result means success, so rows are deleted only after the server accepts
                // them.
                if (sendExceptionsLogsForcibly(exceptionsContainer) == null) {
                    tryCatchISEAndSQLE { exceptionDao.deleteExceptionLogs(exceptionsContainer) }
                }
            }
        }
    }

    fun sendExceptionsLogsForcibly(exceptions: List<ExceptionLog>,
                                                subscribeOn: Scheduler = Schedulers.newThread(),
                                                observerOn: Scheduler = Schedulers.newThread()): Throwable? {

        // Unlike createExceptionBody, this always gzips, whatever the config says.
        val exceptionsWithGzip = createListWithGzippedStacktrace(exceptions)

        val exceptionPayload = objectEncoder.encode(exceptionsWithGzip)

        // It starts non-null so that a stream that completes without emitting is still reported as
        // a failure.
        var throwable: Throwable? = Throwable("Was not successful. ")

        exceptionApi.sendExceptions(ExceptionBody(exceptionPayload))
                .subscribeOn(subscribeOn)
                .observeOn(observerOn)
                .blockingSubscribe(
                        { response ->
                            throwable =
                                    if (response.isSuccessful) {
                                        null
                                    } else {
                                        // Appends the response to the default text, e.g. "Was not
                                        // successful.  Response{...}".
                                        Throwable("${throwable?.message} $response")
                                    }
                        },
                        { t ->
                            throwable = t
                        }
                )


        return throwable
    }

    fun getException(exception: Throwable): ExceptionLog? {

        var exceptionToReturn: ExceptionLog? = null

        tryCatchISEAndSQLE {
            // Looks up by the same error string used when rows are created, and only among rows
            // whose priority is null.
            exceptionToReturn =
                    exceptionDao.getExceptionLogWithNullPriority(constructErrorStringFromThrowable(exception))
        }

        return exceptionToReturn
    }

    @JvmOverloads
    @SuppressLint("ApplySharedPref")
    fun saveCurrentFlushTime(isFatal: Boolean, isUncaught: Boolean,
                             keyLastTimeSaved: String = getKeyLastTimeSaved(isFatal, isUncaught)) {

        // commit writes synchronously on the calling thread, so the stamp is stored before the
        // flush returns.
        sharedPreferences.edit().putLong(keyLastTimeSaved, timeHelper.getCurrentTimeInMillis()).commit()
    }

    fun isTimeToFlush(lastTimeFlushed: Long, payloadSize: Int, minSize: Int, flushInterval: Long): Boolean {

        // For example, with flushInterval 3600 the threshold is 3,600,000 ms. A flush 10 minutes
        // ago with batchMin 20 and 25 rows is still due by size. A stamp of 0 is never due.
        return (lastTimeFlushed != 0L &&
                ((timeHelper.getCurrentTimeInMillis() - lastTimeFlushed)
                        >= timeHelper.convertSecondsToMillis(flushInterval)
                        || payloadSize >= minSize))
    }

    fun mapToExceptionLog(throwable: Throwable, isFatal: Boolean,
                                  isUncaught: Boolean, priority: Int? = null): ExceptionLog {
        return ExceptionLog(
                error = constructErrorStringFromThrowable(throwable),
                fatal = isFatal,
                priority = priority,
                uncaught = isUncaught,
                sdkVersion = remoteConfig.configSettings.sdkVersion,
                deviceModel = device.model,
                manufacturer = device.manufacturer,
                lastSeenAt = timeHelper.getCurrentTimeInMillis(),
                total = 1,
                firstSeenAt = timeHelper.getCurrentTimeInMillis(),
                className = throwable.stackTrace.first().className,
                lineNumber = throwable.stackTrace.first().lineNumber,
                appVersion = remoteConfig.getAppVersion() ?: "",
                osVersion = device.os,
                stackTrace = exceptionHelper.getStackTrace(throwable),
                install_id = remoteConfig.configSettings.install_id
        )
    }

    fun constructErrorStringFromThrowable(throwable: Throwable): String {

        // For example, "com.a.B:leak com.a.Outer$Inner@5f3e" becomes "com.a.B:leak com.a.Outer".
        // This keeps messages that differ only by object identity under one error string.
        val meta = "${throwable.stackTrace.first().className}:${throwable.localizedMessage}"

        return removeObjectMemoryRef(meta)
    }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    fun removeObjectMemoryRef(exceptionMessage: String): String {

        var remainingMessage = exceptionMessage

        // Only the first match is removed; any later "@hash" stays in the string.
        val found = memoryRefRegex.find(remainingMessage)?.range?.let { range ->
            remainingMessage.removeRange(range).toString()
        }

        if (found != null) {
            remainingMessage = found
        }

        return remainingMessage
    }

    /**
     * Compiled once, on first use. The optional "$Name" group also strips an inner-class suffix
     * right before the "@".
     */
    private val memoryRefRegex: Regex by lazy { Regex("""(\${'$'}[a-zA-Z0-9]+)?@[a-zA-Z0-9]+""") }

    fun createListWithGzippedStacktrace(exceptions: List<ExceptionLog>): List<ExceptionLog> {

        val exceptionsList = mutableListOf<ExceptionLog>()

        exceptions.forEach { exception ->
            exceptionsList
                    .add(exception.copy(stackTrace =
                    gzipAsBase64String(exception.stackTrace))
                    )
        }
        return exceptionsList
    }

    companion object {
        const val TAG = "LogRepository"
        /**
         * Prefix for the four per-pair flush keys built by getKeyLastTimeSaved.
         */
        const val KEY_LAST_SAVED = "key:xlog_last_saved_"
    }
}
