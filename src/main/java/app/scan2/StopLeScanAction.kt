/*
 * Stops the LE scan for the given callback, or does nothing when the scanner is null.
 */
package app.scan2

import android.bluetooth.le.BluetoothLeScanner

class StopLeScanAction(
    private val scanner: BluetoothLeScanner?,
    private val callback: ScanResultCallback,
) : () -> Unit {
    override fun invoke() {
        scanner?.stopScan(callback)
    }
}
