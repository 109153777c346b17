/*
 * Fetches the default Bluetooth adapter; a thrown exception is reported and yields null, same as
 * no adapter.
 */
package app.scan

import android.bluetooth.BluetoothAdapter
import app.lazy.ErrorReporter

internal object DefaultBluetoothAdapterProvider : () -> BluetoothAdapter? {
    override fun invoke(): BluetoothAdapter? {
        return runCatching { BluetoothAdapter.getDefaultAdapter() }
            .onFailure { ErrorReporter.report(it) }
            .getOrNull()
    }
}
