/*
 * Wi-Fi helpers for turning a scan's boot-relative timestamp into Unix milliseconds and for
 * fetching the WifiManager.
 */
package io.vallelin.wireless.utils

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.SystemClock
import java.util.concurrent.TimeUnit

object WifiUtils {

    /**
     * Now minus elapsedRealtime gives boot time; adding the scan's microseconds-since-boot in ms
     * gives its wall time. For example, 1,000,000 − 600,000 + 500,000 = 900,000 ms.
     */
    @JvmStatic
    fun convertTimestampNanoToUnixTimeInMillis(scanResult: ScanResult): Long {
        // NOTE: SystemClock.elapsedRealtime(): Milliseconds since boot, including time spent in sleep.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + TimeUnit.MICROSECONDS.toMillis(scanResult.timestamp)
    }

    @JvmStatic
    fun provideWifiManager(context: Context): WifiManager? {

        return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    }
}
