/*
 * Runs fetch with a time limit and returns its result; on timeout it cancels the given scope, then
 * passes the exception to onTimeout and returns null.
 */
package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeout

suspend fun <T : Any> withTimeoutOrCancel(
    scope: CoroutineScope,
    timeoutMillis: Long,
    fetch: suspend CoroutineScope.() -> T,
    onTimeout: (TimeoutCancellationException) -> Unit,
): T? = try {
    withTimeout(timeoutMillis, fetch)
} catch (e: TimeoutCancellationException) {
    scope.cancel()
    onTimeout(e)
    null
}
