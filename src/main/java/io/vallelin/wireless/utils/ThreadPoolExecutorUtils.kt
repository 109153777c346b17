/*
 * Helpers for running lambdas on a ThreadPoolExecutor, checking that it still accepts work, and
 * building a fixed-size pool.
 */
@file:JvmName("ThreadPoolExecutorUtils")

package io.vallelin.wireless.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

fun ThreadPoolExecutor.callAndExec(action: () -> Unit) {

    val runnable = Runnable { action() }
    execute(runnable)
}

fun ThreadPoolExecutor.isCurrentlyAlive(): Boolean =
        !isTerminating && !isShutdown && !isTerminated

fun provideThreadPoolExecutor(): ThreadPoolExecutor {

    // Core and maximum sizes are both twice the processor count, so 8 threads on 4 cores. The
    // unbounded queue absorbs any further tasks instead of growing the pool.
    return ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors() * 2,
            Runtime.getRuntime().availableProcessors() * 2,
            5L, // 5 seconds
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>())
}
