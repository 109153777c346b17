/*
 * Turns library events (missing location permission, data point uploads, shutdown) into status
 * results that each pair a status constant with a readable message. Each method reports its result
 * in one step, so callers only pick the event and supply a count, a cause or a reason.
 */
package io.vallelin.locs.initialize

import android.util.Log

/**
 * Every method builds a status, logs its info (failures as warnings, successes as info), then
 * hands the same status to AndroidValleLinImpl.sendAndroidValleLinStatus.
 */
object AndroidValleLinStatusHelper {

    /**
     * Shared log tag for every status message logged here.
     */
    private const val TAG: String = "AndroidValleLin"


    fun notifyLocationPermissionMissing() {
        val status = AndroidValleLinResultImpl(
                AndroidValleLinStatus.LOCATION_PERMISSION_MISSING,
                "The app does not have location permission, will not initialize. "
                        + "Please initialize again after location permission is granted.")

        Log.w(TAG, "${status.info}")

        AndroidValleLinImpl.sendAndroidValleLinStatus(status)
    }

    /**
     * With the default count the message reads "Successfully sent 0 data points."
     */
    fun successfullySentDataPoints(numDataPoints: Int = 0) {
        val status = AndroidValleLinResultImpl(
                AndroidValleLinStatus.DATA_SENT_SUCCESSFUL,
                "Successfully sent $numDataPoints data points.")

        Log.i(TAG, "${status.info}")

        AndroidValleLinImpl.sendAndroidValleLinStatus(status)
    }

    fun failedToSendDataPoints(numDataPoints: Int = 0, throwable: Throwable?) {
        val status = AndroidValleLinResultImpl(
                AndroidValleLinStatus.DATA_SENT_FAILURE,
                "Failed to send $numDataPoints data points. Will try again later.", throwable)

        // A null throwable is printed as the text "null" after the message.
        Log.w(TAG, "${status.info}. $throwable")

        AndroidValleLinImpl.sendAndroidValleLinStatus(status)
    }

    fun sucessfullyShutdown() {
        val status = AndroidValleLinResultImpl(
                AndroidValleLinStatus.SHUTDOWN_SUCCESSFUL,
                "Successfully shutdown.")

        Log.i(TAG, "${status.info}")

        AndroidValleLinImpl.sendAndroidValleLinStatus(status)
    }

    /**
     * because is appended with no separator, so the default yields "Failed to shutdown." and any
     * other reason must bring its own leading space or punctuation.
     */
    fun failedToShutdown(because: String = ".") {
        val status = AndroidValleLinResultImpl(
                AndroidValleLinStatus.SHUTDOWN_FAILURE,
                "Failed to shutdown$because")

        Log.w(TAG, "${status.info}")

        AndroidValleLinImpl.sendAndroidValleLinStatus(status)
    }

}
