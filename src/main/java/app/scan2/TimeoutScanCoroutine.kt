/*
 * Relays each value of a device scan to the collector through a buffered channel and bounds the
 * whole scan with a timeout. A child coroutine collects the scan into the channel, drops
 * SecurityExceptions and rethrows other errors, while the caller drains the channel.
 */
package app.scan2

import app.convert.model.ScanKeysHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal suspend fun FlowCollector<Any?>.timeoutScan(
    timeoutMillis: Long,
    scanner: DeviceScanner,
    cache: ScanKeysHolder,
    maxAgeMillis: Long,
) {
    val channel = Channel<Any?>(Channel.BUFFERED)
    withTimeout(timeoutMillis) {
        launch {
            // maxAgeMillis becomes scanDevices' timeoutMillis, and cache is passed as its keys.
            val source = scanner.scanDevices(cache, maxAgeMillis)
            val collect = source
                .onEach { value -> channel.send(value) }
                .catch { throwable -> if (!SecurityExceptionFilter(throwable)) throw throwable }
            collect.collect()
        }
        // Nothing closes the channel, so draining continues until withTimeout expires and throws
        // TimeoutCancellationException.
        emitAll(channel)
    }
}
