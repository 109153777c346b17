package io.vallelin.wireless.scanning

import io.b.n
import io.vallelin.wireless.ble.BleScanner
import io.vallelin.wireless.bt.BluetoothScanData

open class BleRepository(val bleScanner: BleScanner) {

    /**
     * Observable of BLE scan data from the [BleScanner], optionally including state updates.
     */
    fun observeBleScan(includeState: Boolean = false): n<BluetoothScanData> {
        // includeState defaults to false and is passed to the scanner unchanged.
        return bleScanner.observeBluetoothScanData(includeState)
    }
}
