package io.vallelin.networkmodule.network.ipv4

import android.annotation.SuppressLint
import android.content.SharedPreferences
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.utils.inet.MyInetAddressValidator
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

/**
 * The device's public IPv4 address, asked of the service at [NetworkSettings.ipv4Url] and kept
 * with the time it was asked.
 */
class Ipv4Repository(val sharedPreferences: SharedPreferences,
                     val ipv4Api: Ipv4Api,
                     val inetAddressValidator: MyInetAddressValidator,
                     val networkSettings: NetworkSettings) {

    /** The stored address while it is younger than [maxAgeMinutes], else a fresh one ("" when none). */
    @SuppressLint("ApplySharedPref")
    fun getIpv4(maxAgeMinutes: Long): String {
        val savedAt = sharedPreferences.getLong(KEY_IPV4_TIME, 0L)
        val saved = sharedPreferences.getString(KEY_IPV4, "") ?: ""
        if (saved.isNotEmpty() && System.currentTimeMillis() - savedAt < TimeUnit.MINUTES.toMillis(maxAgeMinutes)) {
            return saved
        }
        return try {
            val address = ipv4Api.getIpv4().blockingFirst().string().trim()
            if (inetAddressValidator.isValidInet4Address(address)) {
                sharedPreferences.edit().putString(KEY_IPV4, address)
                        .putLong(KEY_IPV4_TIME, System.currentTimeMillis()).commit()
                address
            } else saved
        } catch (t: Throwable) {
            XLog.w(t)
            saved
        }
    }

    companion object {
        const val KEY_IPV4 = "key:ipv4"
        const val KEY_IPV4_TIME = "key:ipv4_time"
    }
}
