/*
 * Wraps the platform BLE scanner so that scan results reach a BleScanCallback as BluetoothScanData
 * lists. Callers run init first, which prepares the state-and-profile helper and calls back once
 * it is ready. They then call startScanForBluetoothScanData to register scanCallback, and stopScan
 * to unregister that same object. Each single result or batch that reaches scanCallback goes
 * through convertToBluetoothScanData inside doAsync, and a failed start is reported as an error
 * string. The includeState flag is set when a scan starts and read during conversion, and it
 * decides whether the helper adds connection state and profile to each entry.
 */
package io.vallelin.wireless.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.util.Log

import com.google.b.f

import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.utils.convertTimestampNanoSinceBootToUnixMillis
import io.vallelin.wireless.utils.toJsonObjectOrNull

import org.b.a.a as doAsync

class BleScanner21(
        private val context: Context,
        bleScanCallback: BleScanCallback,
        val stateAndProfileHelper: BluetoothStateAndProfileHelper = BluetoothStateAndProfileHelper(context),
        val gson: f = f()
) {
    @Volatile
    private var includeState: Boolean = false

    /**
     * This one instance is passed to both startScan and stopScan, and the platform picks the scan
     * to stop by this callback object, so it must stay the same between the two calls.
     */
    val scanCallback: ScanCallback = object : ScanCallback() {

        /**
         * Callback when scan could not be started.
         *
         * @param errorCode code that indicates what happened
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            doAsync {
                bleScanCallback.onError(
                        "errorCode = $errorCode"
                )
            }
        }

        /**
         * Callback when a BLE advertisement is found.
         *
         * @param callbackType Determines how this callback was triggered. Could be one of [ ][.CALLBACK_TYPE_ALL_MATCHES], [.CALLBACK_TYPE_FIRST_MATCH] or [ ][.CALLBACK_TYPE_MATCH_LOST]
         * @param result A Bluetooth LE scan result.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            doAsync {
                if (result != null) {
                    // A single result is wrapped in a one-element list so it shares the conversion
                    // path with batch results.
                    val scanResult = listOf(result)
                    bleScanCallback.onBluetoothScanDataCollected(
                            convertToBluetoothScanData(
                                    list = scanResult
                            )
                    )
                }
            }
        }

        /**
         * Callback when batch results are delivered.
         *
         * @param results List of scan results that are previously scanned.
         */
        override fun onBatchScanResults(results: List<ScanResult>?) {
            super.onBatchScanResults(results)
            doAsync {
                // A null batch is dropped and nothing is reported to the callback.
                if (results != null) {
                    bleScanCallback.onBluetoothScanDataCollected(
                            convertToBluetoothScanData(
                                    list = results
                            )
                    )
                }
            }
        }
    }

    /**
     * With a null adapter the helper's error is only logged, so onReady is never called in that
     * case.
     */
    fun init(onReady: (BleScanner21) -> Unit) {
        stateAndProfileHelper.init(
                bluetoothAdapter = getBluetoothManager()?.adapter,
                onReady = {
                    onReady(this@BleScanner21)
                },
                orError = {
                    Log.e("BleScanner21", "", it)
                }
        )
    }

    @SuppressLint("MissingPermission")
    fun startScanForBluetoothScanData(includeState: Boolean): BleScanner21 {
        // The flag is set before the scan starts so that the first results are converted in the
        // requested mode.
        this.includeState = includeState
        // If the service, adapter or LE scanner is null, the safe-call chain skips the start
        // silently, yet this is still returned for chaining.
        getBluetoothManager()?.adapter?.bluetoothLeScanner?.startScan(scanCallback)
        return this
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        getBluetoothManager()?.adapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    fun getBluetoothManager(): BluetoothManager? = context
            .getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    /**
     * Maps each ScanResult one-to-one, and a null list yields an empty list.
     */
    fun convertToBluetoothScanData(list: List<ScanResult>?): List<BluetoothScanData> {
        return if (list == null) {
            emptyList()
        } else {
            list.map { scanResult ->
                val btDevice = scanResult.device
                val rssi = scanResult.rssi
                val scanRecord = scanResult.scanRecord.toJsonObjectOrNull(gson)
                val data = scanResult.scanRecord.bytes
                // timestampNanos counts from device boot, so it is converted to Unix milliseconds
                // before being stored.
                val timestampMs = scanResult.timestampNanos.convertTimestampNanoSinceBootToUnixMillis()
                val btData = BluetoothScanData(btDevice,
                        rssi = rssi, scanRecord = scanRecord, data = data, timestamp = timestampMs)

                // With includeState on, the helper's result replaces the entry; while the helper
                // is not ready, that result is marked DISCOVERED.
                if (includeState) {
                    stateAndProfileHelper.addStateAndProfiles(btData, scanResult.device)
                } else btData
            }
        }
    }
}
