/*
 * Suspends until the mutex can be acquired, then releases it immediately.
 */
package app.sync2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private suspend fun CoroutineScope.lockedBlock(mutex: Mutex) {
    mutex.withLock { }
}
