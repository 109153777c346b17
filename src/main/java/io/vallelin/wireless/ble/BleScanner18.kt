/*
 * Runs a Bluetooth LE scan through the default adapter's startLeScan. Each scan callback with both
 * a device and a scan record becomes a one-item BluetoothScanData list passed to the supplied
 * callback. When includeState is set, stateAndProfileHelper adds state and profiles to the item
 * before delivery. The flag is volatile so the value written by startScanForBluetoothScanData is
 * seen when the scan callback runs. init lets the helper prepare with the manager's adapter before
 * onReady gets this scanner.
 */
package io.vallelin.wireless.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import io.vallelin.wireless.bt.BluetoothScanData

class BleScanner18(private val context: Context,
                   bleScanCallback: BleScanCallback,
                   val stateAndProfileHelper: BluetoothStateAndProfileHelper =
                       BluetoothStateAndProfileHelper(context)) {

    @Volatile private var includeState: Boolean = false

    private val leScanCallback = object : BluetoothAdapter.LeScanCallback {

        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {

            // Results lacking a device or a scan record are dropped without any callback.
            device?.let { d ->

                scanRecord?.let {

                    // The timestamp is the wall-clock time of receipt, not a boot-relative value.
                    val bsd = listOf(BluetoothScanData(
                        device = d,
                        rssi = rssi,
                        timestamp = System.currentTimeMillis(),
                        rawScanRecord = scanRecord))

                    val bleScanCallbackData = bsd.map {
                        if (includeState) {
                            addState(it, d)
                        } else {
                            it
                        }
                    }

                    bleScanCallback.onBluetoothScanDataCollected(bleScanCallbackData)
                }

            }

        }

    }

    fun init(onReady: (BleScanner18) -> Unit) {
        // getBluetoothManager can return null, so the helper may receive a null adapter.
        stateAndProfileHelper.init(bluetoothAdapter = getBluetoothManager()?.adapter,
            onReady = { onReady(this) },
            onError = {
                Log.e(BleScanner21::class.java.simpleName, "", it)
            })
    }

    fun addState(scanData: BluetoothScanData, device: BluetoothDevice): BluetoothScanData {
        return stateAndProfileHelper.addStateAndProfiles(scanData, device)
    }

    /**
     * @return is scanning currently started, note / but still does not mean we have found a device
     * during scanning yet.
     */
    fun startScanForBluetoothScanData(includeState: Boolean): Boolean {
        this.includeState = includeState
        // This returns false when there is no default adapter.
        return BluetoothAdapter.getDefaultAdapter()?.startLeScan(leScanCallback) ?: false
    }

    fun stopScan(): Unit? {
        // This returns null when no default adapter exists, otherwise Unit after stopping.
        return BluetoothAdapter.getDefaultAdapter()?.stopLeScan(leScanCallback)
    }

    fun getBluetoothManager(): BluetoothManager? {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE)

        // If the service lookup does not yield a BluetoothManager, this returns null.
        return if (bluetoothManager is BluetoothManager) bluetoothManager
        else null
    }


}
