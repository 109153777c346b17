/*
 * Gets the WifiManager from the application context and matches a scan result's BSSID against the
 * current connection or saved networks.
 */
package io.vallelin.utils.wifi

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

fun provideWifiManager(context: Context): WifiManager {
    return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
}

fun ScanResult.isConnected(wifiManager: WifiManager): Boolean {
    return wifiManager.connectionInfo.bssid == this.BSSID
}

fun ScanResult.isDisconnected(wifiManager: WifiManager): Boolean {
    // This is false when configuredNetworks is null.
    return wifiManager.configuredNetworks?.any { it.BSSID == this.BSSID } ?: false
}
