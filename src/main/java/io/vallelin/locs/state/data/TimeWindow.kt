/*
 * Range of epoch-millisecond times; the check includes both ends and defaults to now.
 */
package io.vallelin.locs.state.data

data class TimeWindow(
        val startTime: Long,
        val endTime: Long
) {

    fun isInTimeWindow(time: Long = System.currentTimeMillis()): Boolean  {
        return startTime <= time && endTime >= time
    }

}
