/*
 * Exposes Bluetooth LE scanning as a stream built with n.create, routing scanner callbacks into
 * the emitter. observeBluetoothScanData builds one callback, checks whether Bluetooth is enabled
 * and the API level, then starts BleScanner18 or BleScanner21. Data items, error messages and the
 * not-supported signal all flow through that callback to the emitter. Each start method passes
 * emitter.a a block that stops the scan. A failure while stopping is reported through the emitter.
 */
package io.vallelin.wireless.ble

import android.annotation.TargetApi
import android.content.Context
import io.b.b.d
import io.b.n
import io.b.p
import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.utils.AndroidApiUtils
import io.vallelin.wireless.utils.BluetoothUtils
import io.vallelin.wireless.utils.tryCatchOnError
import io.vallelin.wireless.utils.tryOnNext

open class BleScanner(val context: Context) {

    val tag = "BleScanner"

    open fun observeBluetoothScanData(
        includeState: Boolean = false): n<BluetoothScanData> {

        return n.create {

            val callback = object : BleScanCallback {
                override fun onBluetoothScanDataCollected(
                    bleScanCallbackData: List<BluetoothScanData>) {
                    // Each element of a delivered list is emitted on its own.
                    bleScanCallbackData.forEach { data -> it.tryOnNext(data) }
                }

                override fun onError(errorMessage: String) {
                    it.tryCatchOnError(Throwable("There was an error: $errorMessage"))
                }

                override fun bleNotSupported() {
                    it.tryCatchOnError(BleNotSupported())
                }
            }

            // Disabled Bluetooth and an API level below 18 both report BleNotSupported and start
            // no scan.
            if (BluetoothUtils.isNotEnabled()) {
                it.tryCatchOnError(BleNotSupported())
            } else if (AndroidApiUtils.isBelowApi18()) {
                it.tryCatchOnError(BleNotSupported())
            } else if (AndroidApiUtils.is18Through20()) {
                startBleScanner18(callback, it, includeState)
            } else if (AndroidApiUtils.is21AndAbove()) {
                startBleScanner21(callback, it, includeState)
            }
        }

    }

    @TargetApi(18)
    fun startBleScanner18(
        bleScanCallback: BleScanCallback,
        emitter: p<BluetoothScanData>,
        includeState: Boolean = false) {
        // On this path scanning starts at once, before the stop block is handed to emitter.a.
        val scanner = BleScanner18(context, bleScanCallback)

        scanner.startScanForBluetoothScanData(includeState)

        emitter.a(d.a {
            try {
                scanner.stopScan()
            } catch (e: Throwable) {
                emitter.tryCatchOnError(e)
            }

        })
    }

    @TargetApi(21)
    fun startBleScanner21(
        bleScanCallback: BleScanCallback, emitter: p<BluetoothScanData>,
        includeState: Boolean) {
        val scanner = BleScanner21(context, bleScanCallback)

        // Here scanning begins only from the block given to init, not directly after construction.
        scanner.init {
            it.startScanForBluetoothScanData(includeState)
        }

        emitter.a(d.a {
            try {
                scanner.stopScan()
            } catch (e: Throwable) {
                emitter.tryCatchOnError(e)
            }
        })
    }

}
