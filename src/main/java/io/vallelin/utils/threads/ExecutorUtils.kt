package io.vallelin.utils.threads

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/* ** Executor extensions ** */

fun ThreadPoolExecutor.callExec(action: () -> Unit) {

  /*
   * Executes [action] at some part in the future.
   */
  this.execute(action)
}

/**
 * Once shutdown starts, this stays false.
 */
fun ThreadPoolExecutor.isCurrentlyAlive() = !isTerminating && !isShutdown && !isTerminated

/*
 * ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue)
 *
 * corePoolSize sets the number of threads kept in the pool; here twice the available processors.
 *
 * maximumPoolSize sets the maximum number of threads that our pool can scale up to;
 * here the same as corePoolSize.
 *
 * keepAliveTime sets the time in seconds after which idle threads above the core size are destroyed.
 *
 * workQueue is an unbounded LinkedBlockingQueue holding tasks waiting to run.
 */
fun provideWithThreadPoolExecutor(): ThreadPoolExecutor {

  val cores = Runtime.getRuntime().availableProcessors()
  // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
  // cores * 2. For example, 4 processors give 8 threads. Extra tasks wait in the queue and are
  // never rejected while the pool is running.
  return ThreadPoolExecutor(cores * 2, cores * 2, 5L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
}
