/*
 * Suspends on the Deferred and returns its result; a failed Deferred rethrows here.
 */
package app.flow2

import kotlinx.coroutines.Deferred

suspend fun <T> awaitResult(deferred: Deferred<T>): T {
    return deferred.await()
}
