/*
 * Converts timestamps counted from device boot into Unix epoch milliseconds; the unit-specific
 * variants delegate to one conversion taking a TimeUnit.
 */
package io.vallelin.utils.time

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MICROSECONDS
import java.util.concurrent.TimeUnit.NANOSECONDS

fun convertTimestampMicroSinceBootToUnixMillis(timestamp: Long): Long {
    return convertTimestampSinceBootToUnixMillis(timestamp, MICROSECONDS)
}

fun convertTimestampNanoSinceBootToUnixMillis(timestamp: Long): Long {
    return convertTimestampSinceBootToUnixMillis(timestamp, NANOSECONDS)
}

fun convertTimestampSinceBootToUnixMillis(timestamp: Long, timeUnit: TimeUnit): Long {
    // The boot instant is estimated anew on each call, e.g. now 1,000,000 minus elapsed 400,000
    // gives 600,000, so 5,000,000 µs yields 605,000.
    val unixStart = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime()
    return unixStart + timeUnit.toMillis(timestamp)
}

fun convertTimestampNanoToUnixTimeInMillis(timestamp: Long): Long {
    val unixStart = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime()
    return unixStart + MICROSECONDS.toMillis(timestamp)
}
