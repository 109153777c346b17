package io.vallelin.wireless.scanning

import io.reactivex.Observable
import io.vallelin.wireless.status.BluetoothStatus
import io.vallelin.wireless.status.BluetoothStatusUpdater

/**
 * Exposes Bluetooth status updates from a [BluetoothStatusUpdater].
 */
open class BtStatusRepository(val bluetoothStatusUpdater: BluetoothStatusUpdater) {


    /**
     * Observable to retrieve updated [BluetoothStatus] of the devices Bluetooth.
     */
   fun observeBluetoothStatusUpdates(): Observable<BluetoothStatus> = bluetoothStatusUpdater.observeBluetoothStatus()

}
