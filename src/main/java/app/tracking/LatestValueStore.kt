package app.tracking

import app.convert.model.ScanEntry
import app.measure.CellWatchBlock
import app.media.MediaType
import kotlin.math.abs
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Thread-safe store for tracking the latest value per item.
 *
 * Maintains a map of item keys to their most recent [Long] values,
 * protecting concurrent access with a [Mutex].
 *
 * @param keySelector Function that extracts the label part of an entry's key.
 * @param timestampSelector Function that extracts the timecode from an entry.
 */
class LatestValueStore(
    /** Function to extract the label part of the key from an entry */
    private val keySelector: (ScanEntry) -> String,
    /** Function to extract the [Long] value from an entry */
    val timestampSelector: (ScanEntry) -> Long,
) {
    /**
     * Uses ItemKeySelector as the timestamp extractor, so entries are timed by their windowEnd.
     */
    constructor(itemKey: CellWatchBlock) : this(itemKey, ItemKeySelector)

    /**
     * Keys are plain concatenation with no separator, so different parts can yield the same key
     * when boundaries shift.
     */
    companion object {
        /**
         * Builds a unique key `(password + type + label)` for store lookup.
         *
         * @param password The password or unique identifier part of the key.
         * @param type The MediaType part of the key.
         * @param label The label part of the key.
         * @return The combined unique key string.
         */
        fun buildKey(password: String, type: MediaType, label: String): String = password + type.key() + label
    }

    /** Guards every access to _data. */
    private val mutex = Mutex()

    /** Map holding the latest (max) timecode per unique (password + type + label) key. */
    private val _data = mutableMapOf<String, Long?>()

    /**
     * A function that extracts the timecode from an entry.
     * Returns null for a null entry.
     */
    private val valueSelector: (ScanEntry?) -> Long? = TimestampSelector(this)

    /**
     * Checks if the timecode for the given key(password + type + label)
     * differs from the stored value by at least [epsilon].
     *
     * @param itemKey The unique password identifier.
     * @param mediaType Media channel type.
     * @param label Media contextual group key.
     * @return `true` if an update is available, `false` otherwise, `null` if no data exists for the key.
     */
    suspend fun checkUpdate(itemKey: String, mediaType: MediaType, label: String, timecode: Long, epsilon: Long): Boolean? {
        // Must match the key built in storeLatest, or lookups will never find stored values.
        val key = buildKey(itemKey, mediaType, label)

        // Only the read is locked; the comparison below runs on a snapshot that may already be
        // stale.
        val oldValue = mutex.withLock { _data[key] }

        // A missing key or a stored null gives null, which callers treat as a new item.
        return oldValue?.let {
            // Absolute difference, so a move backwards counts as a change too: stored 1000,
            // timecode 950, epsilon 50 gives true.
            val timecodeDiff = abs(it - timecode)
            timecodeDiff >= epsilon
        }
    }

    /**
     * Filters a list of entries into two categories:
     * one for items that have an update available,
     * and another for items that are not in the store yet.
     *
     * An item counts as updated when its timecode differs from the stored value
     * by at least [tcEpsilon].
     *
     * @param data The list of entries to check.
     * @return A pair of two lists:
     *         - First list contains updated items.
     *         - Second list contains items not yet in the store.
     */
    suspend fun filterUpdates(data: List<ScanEntry>, tcEpsilon: Long): Pair<List<ScanEntry>, List<ScanEntry>> {
        val updated = mutableListOf<ScanEntry>() // items whose timecode moved by at least the epsilon
        val newItems = mutableListOf<ScanEntry>()

        // Each item takes the lock separately, so concurrent storeLatest calls can interleave
        // between items.
        for (item in data) {
            val itemKey = item.id
            val mediaType = item.mediaType
            val timecode = timestampSelector(item)
            val itemLabel = keySelector(item)

            // Duplicates of a new key all land in the new list, since nothing is stored here.
            when (checkUpdate(itemKey, mediaType, itemLabel, timecode, tcEpsilon)) {
                null -> newItems += item
                true -> updated += item
                false -> Unit
            }
        }

        return updated to newItems
    }

    /**
     * Stores the most recent timecode per (password + type + label) key internally.
     * Only updates the store if the incoming timecode is greater (i.e., more recent) than the currently stored one.
     *
     * @param data A list of entries to extract the latest timecode per key.
     */
    suspend fun storeLatest(data: List<ScanEntry>) {
        // Empty input leaves the store untouched.
        if (data.isEmpty()) return

        // Group records by their unique key and find the one with the max timecode in each group
        val latestPerKey = data.groupBy { item ->
            buildKey(
                password = item.id,
                type = item.mediaType,
                label = entryLabel(item),
            )
        }.mapValues { (_, entries) ->
            entries.maxByOrNull(timestampSelector)
        }.mapValues { // Map the latest entry of each group to its timecode
            (_, entry) -> valueSelector(entry)
        }

        // Update the tc map only if the new timecode is greater than the one already stored
        for ((key, newValue) in latestPerKey) if (newValue != null) {
            // Locked per key so the read-compare-write is atomic against other writers of that
            // key.
            mutex.withLock {
                val currentValue = _data[key]
                // Only strictly larger timecodes replace the stored one; an equal or older
                // timecode is ignored, so stored values never decrease.
                if (currentValue == null || newValue > currentValue) {
                    _data[key] = newValue
                }
            }
        }
    }
}
