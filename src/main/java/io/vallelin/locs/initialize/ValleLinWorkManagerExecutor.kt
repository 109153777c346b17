/*
 * A fixed-size thread pool over an unbounded queue, shared through a lazily created instance,
 * whose pending tasks can be dropped.
 */
package io.vallelin.locs.initialize

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * With 8 processors, min(7, 4) = 4 threads. With 2 processors, min(1, 4) = 1, which is raised to
 * 2.
 */
open class ValleLinWorkManagerExecutor(
        poolSize: Int = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)))
    : ThreadPoolExecutor(
        poolSize,
        poolSize,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue<Runnable>()) {

    companion object {

        internal val valleLinWorkManagerExecutor: ValleLinWorkManagerExecutor by lazy {
            ValleLinWorkManagerExecutor()
        }

    }

    /**
     * Drops only tasks still waiting in the queue; tasks already running keep going. The queue's
     * iterator is weakly consistent, so removing entries while iterating does not throw.
     */
    @Synchronized
    fun removeAndPurge() {
        for (runnable in queue) {
            remove(runnable)
        }

        purge()
    }

}
