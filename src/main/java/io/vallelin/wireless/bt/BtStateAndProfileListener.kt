/*
 * Lets a state and a profile list be merged into scan data.
 */
package io.vallelin.wireless.bt

import io.vallelin.wireless.status.WirelessState

interface BtStateAndProfileListener {

    fun addStateAndProfile(stateToAdd: WirelessState, profilesToAdd: List<Int> = emptyList()): BluetoothScanData

}
