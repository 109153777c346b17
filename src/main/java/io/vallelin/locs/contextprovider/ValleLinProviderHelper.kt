package io.vallelin.locs.contextprovider

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.WorkManager
import io.vallelin.locs.common.utils.SafeActionUtils
import io.vallelin.locs.initialize.AndroidValleLin
import io.vallelin.locs.initialize.AndroidValleLinImpl
import io.vallelin.locs.models.Duration
import io.vallelin.utils.future.CompletableFutureCompat
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

object ValleLinProviderHelper {

    /**
     * Because this is synchronized on the object, concurrent callers queue up behind a caller that
     * is still waiting.
     */
    @Synchronized
    fun waitForWorkManagerThenInitialize(
            context: Context,
            timeout: Duration = Duration(10, TimeUnit.MINUTES),
            listener: Listener? = null,
            debugMode: Boolean = false
    ) {

        // Debug mode returns without notifying the listener.
        if (debugMode) {
            XLog.Forest.i("We won't wait for WorkManager because we're in debugMode mode.")
            return
        }

        // A disabled SDK reports false, and no polling thread is started.
        if (AndroidValleLin.isEnabled(context).not()) {
            listener?.onCompleted(false)
            return
        }

        val completableFuture = CompletableFutureCompat<Boolean>()
        executeTask(context, internalListener(completableFuture, listener))

        // Waits with the given timeout, 10 minutes by default. The future is completed from the
        // polling thread's listener.
        completableFuture.getSafely(timeout.duration, timeout.timeUnit)
    }

    @Synchronized
    fun executeTask(
            context: Context,
            internalListener: Listener
    ) = Thread(ExecutionRunnable(internalListener, context)).start()

    internal class ExecutionRunnable(
            private val internalListener: Listener,
            private val context: Context
    ) : Runnable {

        override fun run() {
            // Polls once per second until WorkManager is initialized and the SDK is enabled. An
            // interruption is logged and polling continues.
            while (isWorkManagerInitialized().not() || AndroidValleLinImpl.isEnabled(context).not()) {
                try {
                    Thread.sleep(TimeUnit.SECONDS.toMillis(1))
                } catch (e: InterruptedException) {
                    XLog.Forest.i(e)
                }
            }

            // Initialization is posted to the main looper. The listener below is notified right
            // after posting, before that initialization runs.
            Handler(Looper.getMainLooper()).post {
                SafeActionUtils.tryCatchThrowable {
                    // Initializes the SDK on the main thread
                    AndroidValleLinImpl.initializeIfEnabled(context)
                }
            }

            internalListener.onCompleted(true)
        }
    }

    fun isWorkManagerInitialized(): Boolean {
        try {
            // Any IllegalStateException from this call is treated as not initialized. Other
            // exceptions propagate.
            WorkManager.getInstance()
            return true
        } catch (e: IllegalStateException) {
            /* NOP */
        }
        return false
    }

    interface Listener {
        fun onCompleted(success: Boolean)
    }

    private fun internalListener(
            completableFuture: CompletableFutureCompat<Boolean>,
            listener: Listener? = null
    ) : Listener {
        return object : Listener {
            override fun onCompleted(success: Boolean) {
                // The future always completes with true. Only the outer listener receives the
                // actual success value.
                completableFuture.complete(true)

                listener?.onCompleted(success)
            }
        }
    }

}
