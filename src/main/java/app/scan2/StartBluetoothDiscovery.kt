/*
 * Starts classic Bluetooth discovery only when the BLUETOOTH feature is configured and the shared
 * adapter exists and is enabled. Any exception is logged at debug level and does not propagate.
 */
package app.scan2

import app.config.ScanFeature
import app.lazy.AppLog
import app.scan.BluetoothAdapterHolder

internal class StartBluetoothDiscovery(
    private val scanner: DeviceScanner,
) : () -> Unit {
    override fun invoke() {
        val enabled = scanner.settings.uuids.contains(ScanFeature.BLUETOOTH)
        if (!enabled) return
        runCatching {
            val adapter = BluetoothAdapterHolder.adapter.value
            if (adapter?.isEnabled == true) {
                BluetoothAdapterHolder.adapter.value?.startDiscovery()
            }
        }.onFailure { error -> AppLog.logDebug(error) }
    }
}
