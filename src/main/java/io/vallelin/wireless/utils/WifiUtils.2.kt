/*
 * Classifies a Wi-Fi scan result by the device's current connection and its saved configurations,
 * then wraps it with that state and its level as WifiScanData.
 */
package io.vallelin.wireless.utils

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import io.vallelin.wireless.status.WirelessState
import io.vallelin.wireless.wifi.WifiScanData

fun ScanResult.isConnected(wifiManager: WifiManager): Boolean {
    val connectionInfo = wifiManager.connectionInfo
    return connectionInfo.bssid == BSSID
}

fun ScanResult.isDisconnected(wifiManager: WifiManager): Boolean {
    val configuredNetworks = wifiManager.configuredNetworks
    return configuredNetworks?.any { it.BSSID == BSSID } ?: false
}

/**
 * Connection is tested first, so a saved network that is also the current one reports CONNECTED.
 */
fun ScanResult.getState(wifiManager: WifiManager) = when {
    isConnected(wifiManager) -> WirelessState.CONNECTED
    isDisconnected(wifiManager) -> WirelessState.DISCONNECTED
    else -> WirelessState.DISCOVERED
}

fun ScanResult.convert(wifiManager: WifiManager): WifiScanData {
    val scanData = WifiScanData(scanResult = this, rssi = level, state = getState(wifiManager))
    // Below this API level, time keeps its default of 0.
    if (AndroidApiUtils.isAtLeastJellyBeanMr1()) {
        scanData.time = WifiUtils.convertTimestampNanoToUnixTimeInMillis(this)
    }
    return scanData
}
