/*
 * Runs one OkHttp request as a cancellable suspend call and turns the outcome into a CellSource. A
 * success status gives a SpanMetric with the mapped body; any other status gives a TimedMetric
 * carrying the body or message as its error. Any exception during the call or the mapping is
 * caught and also reported as a TimedMetric, with latency measured around the whole attempt.
 */
package app.sync2

import app.events.CellSource
import app.events.SpanMetric
import app.events.TimedMetric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

private suspend fun CoroutineScope.timedFetch(
    name: String,
    requestClock: () -> Long,
    bodyMapper: (String) -> String?,
    client: OkHttpClient,
    request: Request,
): CellSource {
    val wallStartMillis = System.currentTimeMillis()
    val monoStartMillis = System.currentTimeMillis()
    val result = runCatching {
        val requestStartMillis = System.currentTimeMillis()
        val call = client.newCall(request)
        // Bridges the enqueue callback to suspension; cancelling the coroutine cancels the OkHttp
        // call so the request stops.
        val response = suspendCancellableCoroutine<Response> { cont ->
            cont.invokeOnCancellation {
                call.cancel()
            }
            call.enqueue(ResponseCallback(cont))
        }
        // use closes the response on every path, including when reading the body throws.
        response.use { response ->
            val requestEndMillis = System.currentTimeMillis()
            val latencyMs = requestEndMillis - requestStartMillis
            val body = response.body?.string()
            if (response.isSuccessful) {
                SpanMetric(
                    data = body?.let { bodyMapper(it) },
                    time = requestClock(),
                    trace = wallStartMillis,
                    name = name,
                    latencyMs = latencyMs,
                    tags = emptySet(),
                )
            } else {
                TimedMetric(
                    time = requestClock(),
                    error = Throwable(body ?: response.message),
                    trace = wallStartMillis,
                    name = name,
                    latencyMs = latencyMs,
                )
            }
        }
    }
    val monoEndMillis = System.currentTimeMillis()
    val latencyMs = monoEndMillis - monoStartMillis
    // Rethrows cancellation here, since runCatching also catches it, so a cancelled coroutine does
    // not return a failure metric.
    ensureActive()
    return result.getOrElse { error ->
        TimedMetric(
            time = requestClock(),
            error = error,
            trace = wallStartMillis,
            name = name,
            latencyMs = latencyMs,
        )
    }
}
