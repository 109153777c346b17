/*
 * Reads Bluetooth state through the default adapter. Profile queries from the A2DP, headset and
 * health helpers go through isProfileConnected into isProfileInState, which checks isEnabled first
 * and only then asks the adapter for the profile's connection state. The support checks answer
 * from the SDK level alone, not from the hardware.
 */
package io.vallelin.utils.bt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.util.Log

import io.vallelin.utils.is18AndAbove
import io.vallelin.utils.is23AndAbove

object BluetoothUtils {

    const val DEFAULT_RSSI = -90
    
    private val TAG = BluetoothUtils::class.java.simpleName


    fun isEnabled(): Boolean {
        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        // A missing default adapter, as on devices without Bluetooth, yields false.
        return adapter?.let {
            it.isEnabled
        } ?: run {
            false
        }
    }

    fun isNotEnabled(): Boolean {
        return !isEnabled()
    }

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
     * Returns null when there is no adapter or the state could not be read.
     */
    fun isProfileInState(profile: Int, state: Int): Boolean? {
        // Bluetooth being off returns false, not null, and this includes the case with no default
        // adapter, because isEnabled reports false then.
        return if (isNotEnabled()) {
            false
        } else {
            try {
                btAdapter()?.let {
                    it.getProfileConnectionState(profile) == state
                }
            } catch (e: Throwable) {
                Log.w(TAG, "error = ${e.localizedMessage}")
                null
            }
        }
    }

    fun isAudioProfile(profile: Int): Boolean {
        // Only A2DP and HEADSET count as audio profiles; HEALTH and every other value give false.
        return when (profile) {
            BluetoothProfile.A2DP,
            BluetoothProfile.HEADSET -> {
                true
            }

            else -> {
                false
            }
        }
    }
}
