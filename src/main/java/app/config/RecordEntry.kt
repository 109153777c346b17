package app.config

import app.entity.Entity
import app.metric.MetricKey

/**
 * Data class representing a record entry with timing, text and flag fields.
 */
data class RecordEntry(
    override val startTime: Long,
    val endTime: Long,
    val title: String?,
    val label: String?,
    val channelNumber: Int?,
    val subtitle: String,
    val score: Long?,
    val offset: Long,
    val durationMillis: Long,
    val isLive: Boolean,
    val source: String?,
    val isHidden: Boolean,
) : Entity(0) {

    /**
     * Companion object serving as the metric key of this entity type.
     */
    companion object : MetricKey

    /**
     * The metric key for this entity type.
     */
    override val kind: MetricKey
        get() = Companion
}
