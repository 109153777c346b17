/*
 * Wraps a Wi-Fi ScanResult and copies its BSSID, SSID and level, plus a timestamp in milliseconds
 * and a way to get its WirelessState.
 */
package io.vallelin.locs.work.workers.tech

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import io.vallelin.locs.common.utils.AndroidApiUtils
import io.vallelin.locs.utils.TechSignalUtils
import io.vallelin.utils.time.convertTimestampNanoToUnixTimeInMillis
import io.vallelin.wireless.status.WirelessState

internal data class ScanResultHolder(
    val scanResult: ScanResult,
    val BSSID: String = scanResult.BSSID,
    val SSID: String = scanResult.SSID,
    val timestamp: Long? = if (AndroidApiUtils.is17AndAbove()) scanResult.timestamp else null,
    val timestampMillis: Long = if (timestamp != null && Build.VERSION.SDK_INT >= 17)
        convertTimestampNanoToUnixTimeInMillis(timestamp) else
            System.currentTimeMillis(),
    val level : Int = scanResult.level
) {
    /**
     * If the manager is null, the result falls back to DISCOVERED.
     */
    fun provideWirelessState(manager: WifiManager?): WirelessState {
        return manager?.let { TechSignalUtils.provideWirelessState(scanResult, it) }
            ?: WirelessState.DISCOVERED
    }
}
