package work.scheduler

import androidx.work.impl.a0_2
import androidx.work.impl.o0_2
import androidx.work.z_2
import java.util.concurrent.TimeUnit

/**
 * The default timeout is 90 minutes (5,400,000 ms).
 */
internal class WorkTimer @JvmOverloads constructor(
    private val scheduler: z_2,
    private val processor: o0_2,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    /**
     * The lock guards only the map; scheduler calls are made outside it.
     */
    private val lock = Any()
    private val runnables = mutableMapOf<a0_2, Runnable>()

    /**
     * Cancels pending work on [token].
     */
    fun cancelWork(token: a0_2) {
        // Removing under the lock lets just one caller cancel; an unknown token does nothing.
        val runnable = synchronized(lock) { runnables.remove(token) }
        if (runnable != null) {
            scheduler.b(runnable)
        }
    }

    /**
     * Starts a clock for [token] that will fire in [timeoutMillis] milliseconds.
     * When the clock has elapsed, the work for [token] is stopped.
     */
    fun startTimeout(token: a0_2) {
        val runnable = Runnable { stopWork(token) }
        synchronized(lock) { runnables.put(token, runnable) }
        scheduler.a(timeoutMillis, runnable)
    }

    private fun stopWork(token: a0_2) {
        processor.c(token, 3)
    }
}
