/*
 * Intent extension functions, exposed to Java as BluetoothUtilsKt, that pull Bluetooth broadcast
 * extras out of an intent and return null when the extra is absent.
 */
@file:JvmName("BluetoothUtilsKt")

package io.vallelin.utils.bt

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Parcelable

fun Intent.extractBluetoothDevice(): BluetoothDevice? {
    // An extra of any other Parcelable type is treated as absent and gives null.
    return getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE).run {
        if (this is BluetoothDevice) this else null
    }
}

fun Intent.extractBluetoothRssi(): Short? {
    return when {
        // hasExtra is checked first so a missing RSSI yields null rather than the DEFAULT_RSSI
        // fallback.
        hasExtra(BluetoothDevice.EXTRA_RSSI) -> getShortExtra(
            BluetoothDevice.EXTRA_RSSI,
            BluetoothUtils.DEFAULT_RSSI.toShort())
        else -> null
    }
}

fun Intent.extractBluetoothClass(): BluetoothClass? {
    return when {
        hasExtra(BluetoothDevice.EXTRA_CLASS) -> getParcelableExtra<BluetoothClass>(
            BluetoothDevice.EXTRA_CLASS)
        else -> null
    }
}

fun Intent.extractBondState(): Int? {
    return when {
        hasExtra(BluetoothDevice.EXTRA_BOND_STATE) -> getIntExtra(
            BluetoothDevice.EXTRA_BOND_STATE,
            BluetoothDevice.BOND_NONE)
        else -> null
    }
}
