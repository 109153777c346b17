package io.vallelin.locs.common.utils

import android.os.Looper
import android.util.Log
import timber.log.Timber as XLog
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Runs the SDK's work so that no failure of it reaches the host app: a throwable is logged at the
 * given priority and dropped.
 */
object SafeActionUtils {

    fun tryCatchThrowable(priority: Int = Log.WARN, action: () -> Unit) {
        try {
            action()
        } catch (t: Throwable) {
            XLog.log(priority, t)
        }
    }

    /** Tries [action] up to [times] times; [onAllAttemptsFailed] runs when every try failed. */
    fun tryCatchThrowable(times: Int, onAllAttemptsFailed: () -> Unit, action: () -> Unit) {
        for (attempt in 1..times) {
            try {
                action()
                return
            } catch (t: Throwable) {
                XLog.w(t, "attempt $attempt of $times failed")
            }
        }
        onAllAttemptsFailed()
    }

    /** For Tasks.await: a failed, interrupted or timed-out task goes to [onError]. */
    fun tryCatchTasksAwait(action: () -> Unit, onError: (Throwable) -> Unit) {
        try {
            action()
        } catch (e: ExecutionException) {
            onError(e.cause ?: e)
        } catch (e: InterruptedException) {
            onError(e)
        } catch (e: TimeoutException) {
            onError(e)
        } catch (e: IllegalStateException) {
            onError(e)
        }
    }
}

fun tryCatchThrowable(priority: Int = Log.WARN, action: () -> Unit) =
        SafeActionUtils.tryCatchThrowable(priority, action)

/** True when [last] (0 = never) lies more than [duration] [timeUnit] in the past. */
fun isOverMaxTime(last: Long, duration: Long, timeUnit: TimeUnit, now: Long = System.currentTimeMillis()) =
        last == 0L || now - last > timeUnit.toMillis(duration)

fun isMainThread(thread: Thread) = thread == Looper.getMainLooper().thread
