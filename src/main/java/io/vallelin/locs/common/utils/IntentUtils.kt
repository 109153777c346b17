/*
 * Compares an Intent's action against the system power-change broadcast actions.
 */
package io.vallelin.locs.common.utils

import android.content.Intent

fun Intent.isPowerConnected(): Boolean {
    return action == Intent.ACTION_POWER_CONNECTED
}

fun Intent.isPowerDisconnected(): Boolean {
    return action == Intent.ACTION_POWER_DISCONNECTED
}
