/*
 * Applies the store's timestampSelector to an entry and returns null for a null entry.
 */
package app.tracking

import app.convert.model.ScanEntry

internal class TimestampSelector(
    private val store: LatestValueStore
) : (ScanEntry?) -> Long? {
    override fun invoke(p1: ScanEntry?): Long? {
        return p1?.let(store.timestampSelector)
    }
}
