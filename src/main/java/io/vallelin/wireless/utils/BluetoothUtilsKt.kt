/*
 * Extension helpers that read a device's type and a broadcast intent's Bluetooth extras. Each
 * extractor returns null when its extra is absent, and extractBluetoothScanData combines them into
 * a timestamped BluetoothScanData.
 */
@file:JvmName("BluetoothUtilsKt")

package io.vallelin.wireless.utils

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Parcelable
import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.status.WirelessState

/**
 * Check if dual-mode Bluetooth device supports BLE (or is single-mode BLE device).
 */
fun BluetoothDevice.isBle(): Boolean {

    // A dual-mode device passes both this check and isBtClassic.
    return type == BluetoothDevice.DEVICE_TYPE_LE || type == BluetoothDevice.DEVICE_TYPE_DUAL
}

/**
 * Check if dual-mode Bluetooth device supports Bluetooth Classic (or is single-mode Bluetooth Classic device).
 */
fun BluetoothDevice.isBtClassic(): Boolean {

    return type == BluetoothDevice.DEVICE_TYPE_CLASSIC || type == BluetoothDevice.DEVICE_TYPE_DUAL
}

@JvmOverloads
fun Intent.extractBluetoothScanData(state: WirelessState, streamIdCandidates: List<Int>? = null): BluetoothScanData? {

    var bluetoothScanData: BluetoothScanData? = null

    // With no device extra the result stays null; the other missing extras only get defaults.
    extractBluetoothDevice()?.let {

        // An absent RSSI becomes -90, the same default BluetoothStatusUpdater uses.
        val rssi: Short = extractBluetoothRssi() ?: -90

        // The device's own class wins, and the intent's EXTRA_CLASS is used only when the device
        // reports none.
        val bluetoothClass = it.bluetoothClass ?: extractBluetoothClass()

        // The timestamp is the wall-clock time of extraction, not of the scan itself.
        bluetoothScanData = BluetoothScanData(it,
                streamIdCandidates,
                bluetoothClass,
                rssi,
                state,
                System.currentTimeMillis())
    }

    return bluetoothScanData
}

fun Intent.extractBluetoothDevice(): BluetoothDevice? {

    // A parcelable of another type under EXTRA_DEVICE gives null rather than a cast failure.
    getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE)?.let {

        if (it is BluetoothDevice) return it
    }

    return null
}

fun Intent.extractBluetoothRssi(): Short? {

    // The hasExtra check lets callers tell a missing RSSI (null) from a reported one.
    return if (hasExtra(BluetoothDevice.EXTRA_RSSI)) {
        getShortExtra(BluetoothDevice.EXTRA_RSSI, -90)
    } else null
}

fun Intent.extractBluetoothClass(): BluetoothClass? {

    return if (hasExtra(BluetoothDevice.EXTRA_CLASS)) {
        getParcelableExtra<BluetoothClass>(BluetoothDevice.EXTRA_CLASS)
    } else null
}

fun Intent.extractBondState(): Int? {

    return if (hasExtra(BluetoothDevice.EXTRA_BOND_STATE)) {
        // As with RSSI, null means the bond-state extra was absent, not BOND_NONE.
        getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
    } else null
}
