/*
 * Holds one Bluetooth device sighting with its signal strength, state, time, class, connected
 * profiles and raw or JSON scan record, each serialized under the given name. Its state and
 * profiles are updated in place through addStateAndProfile, and the isBle and isBtClassic checks
 * pass the device to the utility functions of the same names.
 */
package io.vallelin.wireless.bt

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import io.vallelin.wireless.models.AbstractScanData
import io.vallelin.wireless.status.WirelessState
import io.vallelin.wireless.utils.isBle
import io.vallelin.wireless.utils.isBtClassic

class BluetoothScanData(
        @SerializedName(a = "device")
        val device: BluetoothDevice,

        @SerializedName(a = "connected_profiles")
        var connectedProfiles: List<Int>? = null,

        @SerializedName(a = "bluetoothClass")
        var bluetoothClass: BluetoothClass? = null,

        @SerializedName(a = "rssi")
        override var rssi: Int = -90,

        @SerializedName(a = "state")
        override var state: WirelessState? = null,

        @SerializedName(a = "time")
        override var time: Long? = System.currentTimeMillis(),

        @SerializedName(a = "scanRecordByteArray")
        var scanRecordByteArray: ByteArray? = null,

        @SerializedName(a = "scanRecordJsonObject")
        var scanRecordJsonObject: JsonObject? = null

) : AbstractScanData(rssi = rssi, state = state, time = time), BtStateAndProfileListener {

    /**
     * Overwrites state and appends profiles, keeping duplicates: with [1] held and [1, 2] given,
     * the list becomes [1, 1, 2], and with null held it becomes [1, 2]. Returns this same
     * instance.
     */
    override fun addStateAndProfile(stateToAdd: WirelessState, profilesToAdd: List<Int>): BluetoothScanData =
            apply {
                this.state = stateToAdd
                this.connectedProfiles = connectedProfiles?.plus(profilesToAdd) ?: profilesToAdd
            }

    fun isBle(): Boolean = isBle(device)

    fun isBtClassic(): Boolean = isBtClassic(device)

}
