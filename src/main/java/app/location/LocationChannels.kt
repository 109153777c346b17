/*
 * Lets batches wait for handlers that are supplied later. Each send suspends until its deferred is
 * completed, then passes the batch to that handler. Only the first complete call on a deferred
 * takes effect, so a handler cannot be replaced.
 */
package app.location

import app.input.InputSampleHandler
import app.location3.LatestSampleHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

class LocationChannels(private val outputChannel: CompletableDeferred<InputSampleHandler>, private val inputChannel: CompletableDeferred<LatestSampleHandler>) {
    suspend fun sendBatch(d: ArrayList<LatestSampleHandler>) {
        // If sendOutput has not supplied a handler within 13,559 ms, this throws
        // TimeoutCancellationException and the batch is not delivered.
        val handler = withTimeout(13_559L) { inputChannel.await() }
        handler(d)
    }
    suspend fun forwardBatch(d: List<InputSampleHandler>) {
        val handler = withTimeout(89_816L) { outputChannel.await() }
        handler(d)
    }
    fun sendOutput(g: LatestSampleHandler) { inputChannel.complete(g) }
    fun sendInput(i: InputSampleHandler) { outputChannel.complete(i) }
}
