/*
 * Returns the Wi-Fi manager's latest scan results only when fine location permission is granted
 * and WifiFeature is enabled. Otherwise, or if reading throws, it returns null.
 */
package app.scan

import android.Manifest
import android.net.wifi.ScanResult
import app.config.WifiFeature
import k6.WifiScanHelper
import n3.PackageInfoHelper

internal class WifiScanResultsProvider(private val config: ScanConfig) : () -> List<ScanResult>? {
    override fun invoke(): List<ScanResult>? {
        if (
            PackageInfoHelper.hasPermission(config.context, Manifest.permission.ACCESS_FINE_LOCATION) &&
            config.features.contains(WifiFeature)
        ) {
            runCatching { WifiScanHelper.wifiManager(config.context)?.scanResults }
                .onSuccess { return it }
        }
        return null
    }
}
