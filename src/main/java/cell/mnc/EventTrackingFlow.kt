/*
 * Turns each CellScope it receives into one undelivered AudioMetric for the downstream collector,
 * tagged with an event name chosen by the scope.
 */
package cell.mnc

import kotlinx.coroutines.flow.FlowCollector
import app.metrics.AudioMetric
import app.metrics.DefaultSource
import app.pagecache.CellScanScope
import app.pagecache.CellScope
import app.pagecache.CellTimeoutScope

class EventTrackingFlow(
    private val delegate: FlowCollector<AudioMetric>,
    private val mapper: CellMapper
) : FlowCollector<CellScope> {
    override suspend fun emit(value: CellScope) {
        // The when has no else branch, so any new CellScope subtype needs its own case here before
        // this compiles.
        val eventType = when (value) {
            CellScanScope -> "real_media_variable_bitrate"
            CellTimeoutScope -> "remove_from_cart"
        }
        // One clock reading feeds both timestamp and enqueuedAt, so the two always match on
        // emission.
        val now = System.currentTimeMillis()
        delegate.emit(
            AudioMetric(
                0L,
                source = DefaultSource,
                metricType = eventType,
                timestamp = now,
                enqueuedAt = now,
                isDelivered = false
            )
        )
    }
}
