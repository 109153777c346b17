/*
 * Provides a Future completed by hand through complete, completeExceptionally or cancel. A
 * one-slot queue records the first outcome; only the call whose offer succeeds drives the inner
 * FutureTask, whose callable reads that outcome back, and later calls return false. get waits on
 * that task, so a stored error surfaces wrapped in an ExecutionException.
 */
package io.vallelin.utils.future

import timber.log.Timber as XLog

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class CompletableFutureCompat<V> : Future<V> {

    /**
     * Capacity 1 makes offer the gate: it succeeds once, so the first completion wins.
     */
    private val completion = LinkedBlockingQueue<Result<V>>(1)
    private val result: FutureTask<V> = FutureTask(Callable { completion.peek()!!.value })

    fun completeExceptionally(ex: Throwable): Boolean =
        completion.offer(Result.Error(ex)).apply { if (this) result.run() }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        completion.offer(Result.Cancel).apply { if (this) result.cancel(mayInterruptIfRunning) }

    fun complete(value: V): Boolean =
        completion.offer(Result.Ok(value)).apply { if (this) result.run() }


    override fun isDone(): Boolean = !completion.isEmpty()

    override fun get(): V = result.get()

    override fun get(timeout: Long, unit: TimeUnit): V = result.get(timeout, unit)

    /**
     * Waits for the outcome, logging any failure or cancellation instead of throwing, and discards
     * the value.
     */
    fun getSafely() {
        try {
            get()
        } catch (t: Throwable) {
            XLog.i(t)
        }
    }

    fun getSafely(timeout: Long, unit: TimeUnit) {
        try {
            get(timeout, unit)
        } catch (t: Throwable) {
            XLog.i(t)
        }
    }

    override fun isCancelled(): Boolean = completion.peek() == Result.Cancel

    @SuppressWarnings("UNUSED")
    private sealed class Result<out V> {
        abstract val value: V

        class Ok<V>(override val value: V): Result<V>()
        class Error(val e: Throwable): Result<Nothing>() {
            override val value: Nothing
                get() { throw e }
        }
        object Cancel : Result<Nothing>() {
            override val value: Nothing
                get() { throw CancellationException() }
        }
    }
}
