/*
 * Requests a Wi-Fi scan when the app holds CHANGE_WIFI_STATE and the WIFI feature is configured;
 * failures are ignored.
 */
package app.scan2

import android.Manifest
import app.config.ScanFeature
import app.permission.PackageInfoHelper
import app.wifi.WifiManagers

internal class StartWifiScan(
    private val scanner: DeviceScanner,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            // Because runCatching is inlined, this return exits invoke itself.
            if (!PackageInfoHelper.hasPermission(scanner.context, Manifest.permission.CHANGE_WIFI_STATE)) return
            if (scanner.settings.uuids.contains(ScanFeature.WIFI)) {
                WifiManagers.from(scanner.context)?.startScan()
            }
        }
    }
}
