/*
 * Answers Bluetooth state questions through the default adapter: whether it is on, whether a
 * profile is in a given connection state, and which profiles count as audio.
 */
package io.vallelin.wireless.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.util.Log

object BluetoothUtils {

    private const val TAG = "BluetoothUtils"

    fun isEnabled(): Boolean {
        // A device with no adapter counts as disabled.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled() ?: false
    }

    fun isNotEnabled(): Boolean = !isEnabled()

    fun btAdapter(): BluetoothAdapter? {
        return BluetoothAdapter.getDefaultAdapter()
    }

    fun isA2DPConnected(): Boolean? {
        return isProfileConnected(BluetoothProfile.A2DP)
    }

    fun isHeadsetConnected(): Boolean? {
        return isProfileConnected(BluetoothProfile.HEADSET)
    }

    fun isHealthConnected(): Boolean? {
        return isProfileConnected(BluetoothProfile.HEALTH)
    }

    fun isProfileConnected(profile: Int): Boolean? {
        return isProfileInState(profile, BluetoothProfile.STATE_CONNECTED)
    }

    fun isGattProfilesSupported(): Boolean {
        return is18AndAbove()
    }

    fun isSapProfileSupported(): Boolean {
        return is23AndAbove()
    }

    /**
     * Returns false when the adapter is off or absent, and null when getProfileConnectionState
     * throws. Otherwise it returns the comparison, so HEADSET with STATE_CONNECTED is true only
     * while a headset is connected.
     */
    fun isProfileInState(profile: Int, state: Int): Boolean? {
        return if (isNotEnabled()) {
            false
        } else {
            btAdapter()?.let { bluetoothAdapter ->
                try {
                    bluetoothAdapter.getProfileConnectionState(profile) == state
                } catch (thr: Throwable) {
                    Log.w(TAG, "error = ${thr.localizedMessage}")
                    null
                }
            }
        }
    }

    /**
     * Only HEADSET and A2DP count as audio; HEALTH and every other profile give false.
     */
    fun isAudioProfile(profile: Int) = when(profile) {

        BluetoothProfile.HEADSET -> true
        BluetoothProfile.A2DP    -> true
        else                     -> false
    }

}
