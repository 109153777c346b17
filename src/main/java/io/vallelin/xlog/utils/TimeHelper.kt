package io.vallelin.xlog.utils

import java.util.concurrent.TimeUnit

open class TimeHelper {
    /**
     * Open so that a subclass can return a fixed time instead of the system clock.
     */
    open fun getCurrentTimeInMillis() = System.currentTimeMillis()

    /**
     * For example, 3 s gives 3000 ms. TimeUnit caps an overflowing result at Long.MAX_VALUE.
     */
    fun convertSecondsToMillis(seconds: Long) = TimeUnit.SECONDS.toMillis(seconds)
}
