/*
 * Runs a battery fetch through ExclusiveRunner only when the session's running flag reads false,
 * and returns null otherwise.
 */
package cell.mnc

import app.metrics.BatteryDefaults
import threading.ExclusiveRunner

internal suspend fun cellSyncSuspend(owner: CellSyncSession): Any? =
    if (!owner.running.get()) {
        ExclusiveRunner.run(owner.running) {
            cellFetchSuspend(owner, BatteryDefaults)
        }
    } else {
        null
    }
