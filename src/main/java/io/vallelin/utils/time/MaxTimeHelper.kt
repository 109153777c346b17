/*
 * Measures time elapsed since a start timestamp and reports whether it has passed a fixed duration
 * in milliseconds.
 */
package io.vallelin.utils.time

class MaxTimeHelper(val startTime: Long = System.currentTimeMillis(),
                    val durationMillis: Long) {

    /**
     * A start time of zero counts as over the limit whatever the duration.
     */
    @JvmOverloads
    fun isOverMaxTime(now: Long = System.currentTimeMillis()) =
        startTime == 0L || duration(now) > durationMillis

    @JvmOverloads
    fun isNotOverMaxTime(now: Long = System.currentTimeMillis()) =
        !isOverMaxTime(now)

    @JvmOverloads
    fun duration(now: Long = System.currentTimeMillis()): Long =
        now - startTime

}
