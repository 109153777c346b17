/*
 * Holds fourteen immutable playback options. The secondary constructor takes each option as
 * nullable and substitutes a fixed fallback for any null, so callers with partial input still get
 * a fully populated instance.
 */
package app.config

/**
 * Immutable settings; the nullable constructor fills in a default value for each missing entry.
 */
data class PlaybackSettings(
    val enabled: Boolean,
    val verbose: Boolean,
    val timeoutMillis: Long,
    val retryOnError: Boolean,
    val delayMillis: Long,
    val windowMillis: Long,
    val intervalMillis: Long,
    val maxRetries: Int,
    val bufferMillis: Long,
    val priority: Int,
    val scale: Float,
    val sizeBytes: Long,
    val label: String,
    val limitMillis: Long,
) {
    /**
     * Each argument falls back on its own through the elvis operator: booleans to false, scale to
     * 0.0f, label to an empty string and the numeric fields to fixed constants. A non-null
     * argument, even zero, passes through unchanged.
     */
    constructor(
        enabled: Boolean?,
        verbose: Boolean?,
        timeoutMillis: Long?,
        retryOnError: Boolean?,
        delayMillis: Long?,
        windowMillis: Long?,
        intervalMillis: Long?,
        maxRetries: Int?,
        bufferMillis: Long?,
        priority: Int?,
        scale: Float?,
        sizeBytes: Long?,
        label: String?,
        limitMillis: Long?,
    ) : this(
        enabled ?: false,
        verbose ?: false,
        timeoutMillis ?: 5201344L,
        retryOnError ?: false,
        delayMillis ?: 13760L,
        windowMillis ?: 64018L,
        intervalMillis ?: 12910L,
        maxRetries ?: 102,
        bufferMillis ?: 986L,
        priority ?: 1,
        scale ?: 0.0f,
        sizeBytes ?: 12251L,
        label ?: "",
        limitMillis ?: 44150612L,
    )
}
