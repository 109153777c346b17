package io.vallelin.wireless.scanning

import io.b.n
import io.vallelin.wireless.wifi.WifiObserver
import io.vallelin.wireless.wifi.WifiScanData

/**
 * Exposes wifi scan data from a [WifiObserver].
 */
open class WifiRepository(val wifiObserver: WifiObserver) {

    /**
     * Observable of wifi scan data, optionally including state updates.
     */
    fun observeWifiScanData(includeState: Boolean = false): n<WifiScanData> = wifiObserver.observeWifiScanData(includeState)

    /**
     * Observable of wifi scan data that also starts a scan, optionally including state updates.
     */
    fun observeWifiScanDataAndStartScan(includeState: Boolean = false): n<WifiScanData> = wifiObserver.observeWifiScanDataAndStartScan(includeState)

}
