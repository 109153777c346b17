package io.vallelin.locs.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import timber.log.Timber as XLog

object ConnMngrHelper {

    fun isNotConnectedThroughWifi(context: Context) = isConnectedThroughWifi(context).not()

    /**
     * @return [Boolean] True if connected to Wifi and the connection is not roaming.
     */
    fun isConnectedToWiFiAndNotRoamingSafely(context: Context) = try {
        isConnectedToWiFiAndNotRoaming(context)
    } catch (ex: SecurityException) {
        XLog.w(ex as Throwable)
        false
    }

    /**
     * @return [Boolean] True if connected to Wifi and the connection is not roaming.
     */
    fun isConnectedToWiFiAndNotRoaming(context: Context) =
            isConnectedThroughWifi(context) and isConnectedNetworkNotRoaming(context)

    /**
     * This uses the application context, and returns null when that context or the service is
     * absent.
     */
    fun provideConnectionManager(context: Context): ConnectivityManager? {
        return context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * @return [Boolean] True if connected to Wifi network.
     */
    fun isConnectedThroughWifi(context: Context): Boolean {
        var wifiNetwork: NetworkInfo? = null

        val cm = provideConnectionManager(context) ?: return false

        if (AndroidApiUtils.isLollipopAndAbove()) {
            val networks = cm.allNetworks

            // Every network is scanned, and the last one of type WIFI overwrites earlier ones, so
            // only that last entry decides the result.
            for (network: Network? in networks) {
                if (network != null) {
                    val afterLollipopNwInfo = cm.getNetworkInfo(network)

                    if (afterLollipopNwInfo?.type == ConnectivityManager.TYPE_WIFI) {
                        wifiNetwork = afterLollipopNwInfo
                    }
                }
            }

        } else {
            wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        }

        // A null info, meaning no Wi-Fi was found, yields false.
        return isWifiNetworkValid(wifiNetwork)
    }

    /**
     * This is false when no ConnectivityManager is available.
     */
    fun isActiveNetworkMetered(context: Context) =
            provideConnectionManager(context)?.isActiveNetworkMetered ?: false

    /**
     * Wi-Fi that is available and connected but roaming still counts as invalid.
     */
    fun isWifiNetworkValid(info: NetworkInfo?) =
            info != null && info.isAvailable && info.isConnected && !info.isRoaming

    /**
     * @return [Boolean] True if connected network is not roaming.
     */
    fun isConnectedNetworkNotRoaming(context: Context) =
            isConnectedNetworkRoaming(context).not()

    /**
     * @return [Boolean] True if connected network is roaming.
     */
    fun isConnectedNetworkRoaming(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
                    ?.activeNetworkInfo?.isRoaming ?: true

}
