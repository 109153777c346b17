/*
 * Returns true only when the Bluetooth adapter exists and is enabled.
 */
package app.scan

internal object BluetoothEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return BluetoothDeviceHelper.adapter.value?.isEnabled == true
    }
}
