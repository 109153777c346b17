/*
 * Returns an entry's windowEnd; LatestValueStore's single-argument constructor uses it as the
 * timestamp selector.
 */
package app.tracking

import app.convert.model.ScanEntry

internal object ItemKeySelector : (ScanEntry) -> Long {
    override fun invoke(p1: ScanEntry): Long {
        return p1.windowEnd
    }
}
