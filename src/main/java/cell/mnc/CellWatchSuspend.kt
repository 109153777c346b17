/*
 * Passes a CellWatchBlock holding the watcher and a BatteryDefaults intent to m0_2.d.
 */
package cell.mnc

import app.metrics.BatteryDefaults
import fd.m0_2

internal suspend fun cellWatchSuspend(owner: CellWatcher): Any? =
    m0_2.d(
        CellWatchBlock(
            owner = owner,
            intent = BatteryDefaults
        )
    )
