/*
 * Adapts a collector of EmptyLambda values into a collector of fetch results. Each value is mapped
 * to a request and fetched inside ExclusiveRunner, which is given the session's running flag. The
 * result is then passed on to the delegate.
 */
package cell.mnc

import kotlinx.coroutines.flow.FlowCollector
import app.cell.EmptyLambda
import app.cell.CellTypeMapper
import app.metrics.BatteryDefaults
import threading.ExclusiveRunner

class CellInfoSyncFlow(
    private val delegate: FlowCollector<Any>,
    private val owner: CellSyncSession
) : FlowCollector<EmptyLambda> {
    override suspend fun emit(value: EmptyLambda) {
        val request = CellTypeMapper.toCellType(value)
        // A battery request is dropped while another fetch is still running.
        val result = if (request !is BatteryDefaults || !owner.running.get()) {
            ExclusiveRunner.run(owner.running) {
                cellFetchSuspend(owner, request)
            }
        } else {
            null
        }
        // A skipped battery request, or a fetch that yields null, emits nothing downstream.
        if (result != null) {
            delegate.emit(result)
        }
    }
}
