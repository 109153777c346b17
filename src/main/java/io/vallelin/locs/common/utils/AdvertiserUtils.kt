@file:JvmName("AdvertiserUtils")

package io.vallelin.locs.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.vallelin.locs.common.storage.provideCustomSharedPrefs
import timber.log.Timber as XLog

/**
 * Retrieves the google advertising id and validates its correctness.
 * It also controls the storage in [SharedPreferences].
 *
 * @param sharedPreferences in which the Google Advertiser Id is cached.
 */
fun getGoogleAdvertisingId(
        context: Context,
        sharedPreferences: SharedPreferences = provideCustomSharedPrefs(
                context)): String? {

    // This is declared outside the try so the catch can keep an id that was read before a later
    // step threw.
    var advertisingId: String? = null

    try {
        // This lookup blocks and throws on the main thread; the catch then falls back to the
        // cached id.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        advertisingId = adInfo?.id

        // A null, empty or whitespace-only id is never cached; the last cached id is returned
        // instead, which may be null.
        if (isGoogleIdEligible(advertisingId)) {
            cacheGaid(sharedPreferences, advertisingId!!)
        } else {
            advertisingId = retrieveCachedGaid(sharedPreferences)
        }

    } catch (error: Throwable) {
        XLog.w(error)

        // Any Throwable is caught; an id already read wins over the cache.
        if (advertisingId == null) {
            advertisingId = retrieveCachedGaid(sharedPreferences)
        }
    }

    return advertisingId
}

/**
 * By default the write is a synchronous commit, so the id is stored before returning; pass false
 * to use apply instead.
 */
@SuppressLint("ApplySharedPref")
fun cacheGaid(sharedPreferences: SharedPreferences, advertisingId: String,
              commit: Boolean = true) {
    val editor = sharedPreferences.edit().putString("x.adid.key", advertisingId)

    when (commit) {
        true -> editor.commit()
        false -> editor.apply()
    }
}

fun retrieveCachedGaid(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString("x.adid.key", null)


/**
 *  True, if the user has disabled the ability to track them for the purposes of ad targeting.
 */
fun isLimitAdTrackingEnabled(context: Context): Boolean {
    var adInfo: AdvertisingIdClient.Info? = null

    try {
        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

    } catch (error: Throwable) {
        XLog.w(error)
    }

    // This is false both when the lookup fails and when tracking is not limited.
    return adInfo?.isLimitAdTrackingEnabled ?: false
}

/**
 * Eligible means non-null with at least one non-whitespace character.
 */
fun isGoogleIdEligible(advertisingId: String?): Boolean =
        advertisingId.isNullOrBlank()?.not() ?: false
