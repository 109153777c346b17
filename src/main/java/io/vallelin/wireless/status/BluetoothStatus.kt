package io.vallelin.wireless.status

import android.bluetooth.BluetoothDevice

/**
 * Wrapper for bluetooth intent extras.
 */
data class BluetoothStatus(
        val bluetoothDevice: BluetoothDevice?,
        val status: String?,
        val rssi: Int? = -90
)
