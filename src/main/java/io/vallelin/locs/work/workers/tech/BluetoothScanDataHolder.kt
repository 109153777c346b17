/*
 * Holds one Bluetooth scan together with values read from it. Address, name and the two class
 * codes come from the device that TechSignalUtils.saferDevice returns, and RSSI, time and the scan
 * record come from the scan data itself. Every other property defaults to a value computed from
 * the first argument, so callers normally pass only the scan data. equals and hashCode are written
 * out by hand so that two holders with equal scan record bytes match.
 */
package io.vallelin.locs.work.workers.tech

import com.google.b.o
import io.vallelin.locs.utils.TechSignalUtils
import io.vallelin.wireless.bt.BluetoothScanData

internal data class BluetoothScanDataHolder(
    val bluetoothScanData: BluetoothScanData,
    val address: String? = TechSignalUtils.saferDevice(bluetoothScanData)?.address,
    val name: String? = TechSignalUtils.saferDevice(bluetoothScanData)?.name,
    val majorDeviceClass: Int? = TechSignalUtils.saferDevice(bluetoothScanData)?.bluetoothClass?.majorDeviceClass ?: 0,
    val deviceClass: Int? = TechSignalUtils.saferDevice(bluetoothScanData)?.bluetoothClass?.deviceClass ?: 0,
    val rssi: Int = bluetoothScanData.rssi,
    val time: Long? = bluetoothScanData.time,
    val scanRecordByteArray: ByteArray? = bluetoothScanData.scanRecordByteArray,
    val scanRecordJsonObject: o? = bluetoothScanData.scanRecordJsonObject
) {
    // The scan record bytes are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BluetoothScanDataHolder

        if (bluetoothScanData != other.bluetoothScanData) return false
        if (address != other.address) return false
        if (name != other.name) return false
        if (majorDeviceClass != other.majorDeviceClass) return false
        if (deviceClass != other.deviceClass) return false
        if (rssi != other.rssi) return false
        if (time != other.time) return false
        // Both arrays null counts as equal, while exactly one null counts as unequal.
        if (scanRecordByteArray != null) {
            if (other.scanRecordByteArray == null) return false
            if (!scanRecordByteArray.contentEquals(other.scanRecordByteArray)) return false
        } else if (other.scanRecordByteArray != null) return false
        if (scanRecordJsonObject != other.scanRecordJsonObject) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bluetoothScanData.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (majorDeviceClass ?: 0)
        result = 31 * result + (deviceClass ?: 0)
        result = 31 * result + rssi
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (scanRecordByteArray?.contentHashCode() ?: 0)
        result = 31 * result + (scanRecordJsonObject?.hashCode() ?: 0)
        return result
    }
}
