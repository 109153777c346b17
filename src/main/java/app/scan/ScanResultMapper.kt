/*
 * Maps raw scan data into RecordEntry rows: BLE scan results via toScanEvent, classic discovery
 * intents via fromIntent, and Wi-Fi results via fromWifiResult. Each fills address, name, signal
 * strength, a category tag and times. Session values such as startedAt, findActive and
 * backupViewId pass through unchanged.
 */
package app.scan

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import app.convert.model.ScanRecordJsonSerializer
import app.clip.ScanRecordUtils
import app.config.RecordEntry
import k6.WifiScanHelper
import v3.BleScanResultHelper

/**
 * Returns null only when the result has no device; the caller supplies the category, and the scan
 * record is serialized even when it is null.
 */
suspend fun toScanEvent(
    result: ScanResult,
    timestamp: Long,
    startedAt: Long,
    backupViewId: Long?,
    findActive: Boolean,
    category: String,
    recordSerializer: ScanRecordJsonSerializer,
    createdAt: Long
): RecordEntry? {
    val device = BleScanResultHelper.device(result) ?: return null
    val scanRecord: ScanRecord? = BleScanResultHelper.scanRecord(result)
    // Uses the device's own name first and falls back to the name advertised in the scan record.
    val name = BluetoothDeviceHelper.name(device) ?: scanRecord?.let(ScanRecordUtils::getDeviceName)
    val address = BluetoothDeviceHelper.address(device)
    val rssi = BleScanResultHelper.rssi(result)
    // Falls back to the caller's timestamp when the result gives none; fromWifiResult does the
    // same.
    val timeLocal = BleScanResultHelper.timestamp(result) ?: timestamp
    val serializedRecord = recordSerializer.invoke(scanRecord)
    return RecordEntry(
        0L,
        createdAt,
        address,
        name,
        rssi,
        category,
        backupViewId,
        timeLocal,
        startedAt,
        findActive,
        serializedRecord,
        false
    )
}

/**
 * LE and dual-mode devices share one tag; classic and unknown types get the other.
 */
fun deviceCategory(device: BluetoothDevice): String {
    return if (BluetoothDeviceHelper.deviceType(device) == BluetoothDevice.DEVICE_TYPE_LE ||
        BluetoothDeviceHelper.deviceType(device) == BluetoothDevice.DEVICE_TYPE_DUAL
    ) {
        "del_file_front"
    } else {
        "del_input"
    }
}

fun fromIntent(
    intent: Intent?,
    timestamp: Long,
    startedAt: Long,
    findActive: Boolean,
    backupViewId: Long?,
    createdAt: Long
): RecordEntry? {
    // Without a device in the intent, no record is made.
    val device = BluetoothDeviceHelper.fromIntent(intent) ?: return null
    // Short.MAX_VALUE marks a missing RSSI extra
    val rssi = runCatching {
        // The extra is read only when it exists, and any exception while reading also yields a
        // null RSSI.
        intent?.takeIf { it.hasExtra(BluetoothDevice.EXTRA_RSSI) }
            ?.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MAX_VALUE)
            ?.takeIf { it != Short.MAX_VALUE }
            ?.toInt()
    }.getOrNull()
    // The broadcast's name extra wins; if it is absent or null, the device's name is used.
    val name = intent?.takeIf { it.hasExtra(BluetoothDevice.EXTRA_NAME) }
        ?.getStringExtra(BluetoothDevice.EXTRA_NAME)
        ?: BluetoothDeviceHelper.name(device)
    val address = BluetoothDeviceHelper.address(device)
    return RecordEntry(
        0L,
        createdAt,
        address,
        name,
        rssi,
        deviceCategory(device),
        backupViewId,
        timestamp,
        startedAt,
        findActive,
        null,
        false
    )
}

fun fromWifiResult(
    result: android.net.wifi.ScanResult,
    timestamp: Long,
    startedAt: Long,
    backupViewId: Long?,
    findActive: Boolean,
    createdAt: Long,
    hideBssid: Boolean
): RecordEntry {
    // With hideBssid the record carries no address at all; a BSSID read that throws also gives
    // null.
    val bssid = if (hideBssid) {
        null
    } else {
        runCatching { result.BSSID }.getOrNull()
    }
    val ssid = runCatching { result.SSID }.getOrNull()
    val rssi = result.level
    val timeLocal = WifiScanHelper.timestamp(result) ?: timestamp
    return RecordEntry(
        0L,
        createdAt,
        bssid,
        ssid,
        rssi,
        "delete_file",
        backupViewId,
        timeLocal,
        startedAt,
        findActive,
        null,
        false
    )
}
