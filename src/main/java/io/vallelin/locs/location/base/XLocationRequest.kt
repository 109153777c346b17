/*
 * Holds the settings for one location update request, built only through create, which runs a
 * block on a default instance. The numUpdates and priority setters reject out-of-range values, and
 * isSameAs compares two requests field by field.
 */
package io.vallelin.locs.location.base

import java.util.concurrent.TimeUnit

class XLocationRequest private constructor() {
    /**
     * The default Int.MAX_VALUE means effectively unlimited; zero or a negative value throws.
     */
    var numUpdates: Int = Int.MAX_VALUE
        set(numUpdates) {
            if (numUpdates <= 0) {
                throw IllegalArgumentException("Invalid numUpdates $numUpdates")
            }
            field = numUpdates
        }
    var interval: Long = TimeUnit.HOURS.toMillis(1L)
    /**
     * Copied from interval once, at construction, so setting interval later, even inside create's
     * block, leaves this at one hour unless it is set too.
     */
    var fastestInterval: Long = interval
    var priority = PRIORITY_BALANCED_POWER_ACCURACY
        set(priority) {
            if (priority !in listOf(PRIORITY_HIGH_ACCURACY, PRIORITY_NO_POWER
                    , PRIORITY_LOW_POWER, PRIORITY_BALANCED_POWER_ACCURACY)) {
                throw IllegalArgumentException("Invalid priority $priority")
            }
            field = priority
        }
    var smallestDisplacement = 0F
    /**
     * Unlike interval, which is in milliseconds (3,600,000), this defaults to one hour in seconds
     * (3,600).
     */
    var expirationDuration : Long = TimeUnit.HOURS.toSeconds(1L)

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
        const val PRIORITY_LOW_POWER = 104
        const val PRIORITY_NO_POWER = 105

        @JvmStatic
        fun create(block: XLocationRequest.() -> Unit): XLocationRequest {
            val request = XLocationRequest()
            request.apply(block)
            return request
        }
    }

    /**
     * expirationDuration is not compared.
     */
    fun isSameAs(xLocationRequest: XLocationRequest): Boolean =
        (priority == xLocationRequest.priority
                && numUpdates == xLocationRequest.numUpdates
                && interval == xLocationRequest.interval
                && fastestInterval == xLocationRequest.fastestInterval
                && smallestDisplacement == xLocationRequest.smallestDisplacement)
}
