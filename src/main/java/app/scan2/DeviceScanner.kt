/*
 * Builds one merged stream of device scan results from up to three sources: Bluetooth LE, classic
 * Bluetooth discovery and Wi-Fi. Each source runs only when its feature is listed in
 * settings.uuids and the needed permissions are held; otherwise it contributes an empty flow.
 * Wi-Fi first tries a recent batch from fetchScanResult and listens for new scan broadcasts only
 * when none qualifies. The starter objects and wifiScanFunction hold a reference back to this
 * scanner so they can read its context and settings.
 */
package app.scan2

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.wifi.ScanResult
import android.os.Build
import app.config.ScanFeature
import app.convert.model.ScanConfig
import app.convert.model.ScanKeysHolder
import app.lazy.AppLog
import app.permission.PackageInfoHelper
import app.scan.ScanCache
import app.scan.ScanResultMapper
import app.tracking.TrackingCache
import app.wifi.WifiManagers
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class DeviceScanner(
    val context: Context,
    val settings: ScanConfig,
) {
    private val clock = ClockMillis
    private val cache: ScanKeysHolder = ScanKeysHolder(TrackingCache())
    private val bluetoothStarter = StartBluetoothDiscovery(this)
    private val wifiStarter = StartWifiScan(this)
    /**
     * Suspending fetch of Wi-Fi results, or null; shared by the Wi-Fi flow and fetchScanResult.
     */
    private val wifiScanFunction: suspend ()->List<ScanResult>? = WifiScanContinuation(this)
    fun scanDevices(keys: ScanKeysHolder, timeoutMillis: Long): Flow<Any?> {
        val sdk = Build.VERSION.SDK_INT
        // A missing permission or a SecurityException while building the LE flow gives null, which
        // the elvis below turns into an empty flow.
        val le = when {
            !settings.uuids.contains(ScanFeature.LE) -> emptyFlow()
            // Android 12 (S) and later need BLUETOOTH_SCAN; earlier versions need BLUETOOTH_ADMIN.
            sdk >= Build.VERSION_CODES.S &&
                    !PackageInfoHelper.hasPermission(context, Manifest.permission.BLUETOOTH_SCAN) -> null
            sdk < Build.VERSION_CODES.S &&
                    !PackageInfoHelper.hasPermission(context, Manifest.permission.BLUETOOTH_ADMIN) -> null
            else -> try {
                callbackFlow(ScanStarter(this@DeviceScanner, keys, timeoutMillis))
            } catch (e: SecurityException) {
                null
            }
        } ?: emptyFlow()
        // Classic discovery uses the same permission checks as LE and registers for ACTION_FOUND,
        // with bluetoothStarter as its start action.
        val classic = when {
            !settings.uuids.contains(ScanFeature.BLUETOOTH) -> emptyFlow()
            sdk >= Build.VERSION_CODES.S &&
                    !PackageInfoHelper.hasPermission(context, Manifest.permission.BLUETOOTH_SCAN) -> emptyFlow()
            sdk < Build.VERSION_CODES.S &&
                    !PackageInfoHelper.hasPermission(context, Manifest.permission.BLUETOOTH_ADMIN) -> emptyFlow()
            else -> callbackFlow(
                ReceiverRegistration(
                    BluetoothDevice.ACTION_FOUND, this@DeviceScanner,
                    LocationScanContinuation(this@DeviceScanner, keys, timeoutMillis),
                    bluetoothStarter, ReceiverCallback2(this@DeviceScanner),
                )
            )
        }
	    val wifi = if (!settings.uuids.contains(ScanFeature.WIFI) ||
		    !PackageInfoHelper.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) emptyFlow()
        else flow {
		    val cached = fetchScanResult()
		    if (cached != null) {
			    // A failure while mapping any cached item is logged and discards the whole batch,
			    // not just that item.
			    val cacheResults = runCatching {
				    cached.items.map { item ->
					    ScanResultMapper.fromWifiResult(item,
						    clock(),
						    this@DeviceScanner.settings.endTime,
						    cached.timestamp, true, clock(),
						    settings.active)
				    }
			    }.getOrElse { error ->
				    AppLog.logError(error)
				    emptyList()
			    }
			    // Emits at most one list from the cache, and nothing when that list is empty.
			    if (cacheResults.isNotEmpty()) emit(cacheResults)
		    } else if (PackageInfoHelper.hasPermission(context, Manifest.permission.CHANGE_WIFI_STATE)) {
		    // With no usable batch and with CHANGE_WIFI_STATE, this listens for scan-result
		    // broadcasts, which wifiStarter triggers, and maps each new fetch using the timestamp
		    // passed to the lambda; without that permission the flow completes without emitting.
		    val delegate = ReceiverRegistration<List<BluetoothResult>>("android.net.wifi.SCAN_RESULTS",
			    this@DeviceScanner,
			    { _, ts ->
				    wifiScanFunction().orEmpty().map { result -> ScanResultMapper.fromWifiResult(result, ts,
					    this@DeviceScanner.settings.endTime, timeoutMillis, true, clock(),
					    this@DeviceScanner.settings.active) }
			    },
			    wifiStarter,
			    { })
		    emitAll(callbackFlow(delegate))
	    }
	    }
	    // merge collects all three sources concurrently, emits values in arrival order and
	    // completes only when all three have completed.
	    return merge(le, classic, wifi)
    }
    suspend fun fetchScanResult(): ScanBatch? {
        fun isFresh(batch: ScanBatch?): Boolean {
            if (batch == null) return false
            // Example: timestamp 10_000, endTime 12_000 and startTime 5_000 give a delta of 2_000,
            // so the batch is fresh; abs makes timestamps after endTime count as well.
            val delta = abs(batch.timestamp - settings.endTime)
            return delta <= settings.startTime
        }
        val cached = ScanCache.last?.takeIf { isFresh(it) }
        if (cached != null) return cached
        // When the cache is stale or empty, a new fetch is made; its timestamp comes from the
        // first result that WifiManagers.of maps to non-null, and if there is no such result the
        // method returns null.
        val results = wifiScanFunction()
        val timestamp = results
            ?.mapNotNull(WifiManagers::of)
            ?.firstOrNull()
        val fresh = timestamp
            ?.let { ScanBatch(it, results ?: emptyList()) }
            ?.takeIf { isFresh(it) }
        // A newly fetched batch that fails isFresh is dropped as well.
        fresh?.let { return it }
        return null
    }
}
