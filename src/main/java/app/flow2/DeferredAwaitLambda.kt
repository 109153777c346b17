/*
 * Suspends until the Deferred completes, then returns its value or rethrows its exception.
 */
package app.flow2

import kotlinx.coroutines.Deferred

suspend fun <T> awaitDeferred(deferred: Deferred<T>): T {
    return deferred.await()
}
