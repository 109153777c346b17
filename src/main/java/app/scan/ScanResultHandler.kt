/*
 * Turns one scan broadcast into records for config.handler, but only inside the active session. A
 * broadcast is dropped when there is no start time or when it falls outside timeWindow. Bluetooth
 * found intents yield at most one record via fromIntent. Wi-Fi result broadcasts first refresh the
 * shared ScanConfig.lastBatch, then forward every result through fromWifiResult. Any throwable is
 * reported and swallowed.
 */
package app.scan

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import app.config.BluetoothFoundFeature
import app.config.BluetoothLeFeature
import app.config.WifiFeature
import k6.WifiScanHelper
import kotlinx.coroutines.CoroutineScope
import app.scan2.WifiScanBatch
import n3.PackageInfoHelper
import app.lazy.ErrorReporter

internal suspend fun CoroutineScope.handleScanResult(
    config: ScanConfig,
    now: Long,
    action: String,
    context: Context,
    intent: Intent?
) {
    try {
        val startedAt = config.startedAt() ?: return
        // The gap is absolute, so a broadcast before the start counts too: startedAt 1000,
        // timeWindow 3000 and now 5000 give a gap of 4000, so it returns.
        if (kotlin.math.abs(now - startedAt) > config.timeWindow) return

        when (action) {
            BluetoothDevice.ACTION_FOUND -> {
                // Requires the BLUETOOTH permission and at least one of the two Bluetooth
                // features.
                if (PackageInfoHelper.hasPermission(context, Manifest.permission.BLUETOOTH) &&
                    (config.features.contains(BluetoothFoundFeature) ||
                        config.features.contains(BluetoothLeFeature))
                ) {
                    // fromIntent returns null when the intent carries no device, and the handler
                    // is then not called.
                    fromIntent(
                        intent = intent,
                        timestamp = now,
                        startedAt = startedAt,
                        findActive = false,
                        backupViewId = null,
                        createdAt = System.currentTimeMillis()
                    )?.let { config.handler(it) }
                }
            }

            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                if (!config.features.contains(WifiFeature)) return
                val results = config.wifiResults()
                // The batch time is now when the broadcast says results were updated; otherwise it
                // is the last non-null timestamp among the results, or null.
                val freshBatch =
                    if (intent != null && intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                        System.currentTimeMillis()
                    } else {
                        results?.mapNotNull { WifiScanHelper.timestamp(it) }?.lastOrNull()
                    }
                // Keeps the previous batch when this broadcast brings no usable results
                ScanConfig.lastBatch = freshBatch?.let {
                    results?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        WifiScanBatch(it, list)
                    }
                } ?: ScanConfig.lastBatch
                // Results are forwarded even when lastBatch kept its previous value.
                results?.forEach { result ->
                    config.handler(
                        fromWifiResult(
                            result = result,
                            timestamp = now,
                            startedAt = startedAt,
                            backupViewId = null,
                            findActive = false,
                            createdAt = System.currentTimeMillis(),
                            hideBssid = config.hideBssid
                        )
                    )
                }
            }

            else -> Unit
        }
    } catch (th: Throwable) {
        // Errors from config, mapping or the handler end here, so a failing broadcast never
        // propagates to the caller.
        ErrorReporter.report(th)
    }
}
