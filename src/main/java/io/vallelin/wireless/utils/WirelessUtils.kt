package io.vallelin.wireless.utils

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * Converts a timestamp measured since boot (such as [android.bluetooth.le.ScanResult.getTimestampNanos]
 * and [android.net.wifi.ScanResult.timestamp]) to UNIX time in milliseconds.
 */
internal fun convertTimestampMicroSinceBootToUnixMillis(timestamp: Long): Long {
    return convertTimestampSinceBootToUnixMillis(timestamp, TimeUnit.MICROSECONDS)
}

internal fun convertTimestampNanoSinceBootToUnixMillis(timestamp: Long): Long {
    return convertTimestampSinceBootToUnixMillis(timestamp, TimeUnit.NANOSECONDS)
}

internal fun convertTimestampSinceBootToUnixMillis(timestamp: Long, timeUnit: TimeUnit): Long {
    // Wall-clock boot time is now minus elapsedRealtime, plus the converted timestamp. Example:
    // now 1,000,000 ms, uptime 400,000 ms, timestamp 350,000,000 µs gives 950,000.
    return System.currentTimeMillis() - SystemClock.elapsedRealtime() + timeUnit.toMillis(timestamp)
}
