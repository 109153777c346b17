/*
 * Works out a country code for the device. It tries reverse geocoding of a location first and
 * falls back to telephony and locale data. getCountryCode chains the two lookups, so callers get
 * an empty string only when every source comes up empty.
 */
@file:JvmName("CountryUtils")

package io.vallelin.locs.common.utils

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.telephony.TelephonyManager
import timber.log.Timber as XLog
import java.io.IOException
import java.util.Locale

/**
 * Returns country code from Telephony Manager ISO information
 *
 * @param context android context
 * @return ISO 3166 if either TelephonyManager or the default Locale (for fallback) is working
 */
fun getCountryCodeFromTelephony(context: Context): String {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    tm?.let {
        // Sources are tried in this order. For example, a SIM ISO of "" and a network ISO of "fr"
        // yield "fr", and the locale is never reached.
        val countryCodes = arrayOf(it.getSimCountryIso(),
                it.getNetworkCountryIso(), Locale.getDefault().country)

        return countryCodes.firstOrNull { !it.isNullOrEmpty() } ?: ""
    }
    // A missing TelephonyManager gives an empty string, never null.
    return ""
}

fun getCountryCodeFromLocationWithGeoCoder(context: Context, location: Location?): String? {
    var countryCode: String? = null

    // Returns null without a location or a Geocoder backend, which lets getCountryCode fall back
    // to telephony.
    if (location != null) {
        if (Geocoder.isPresent()) {
            try {
                val gcd = Geocoder(context, Locale.getDefault())
                val addresses = gcd.getFromLocation(location.latitude, location.longitude, 1)

                addresses?.firstOrNull()?.let {

                    // When no code is given, this fills it from the country name and writes it
                    // back into the Address.
                    it.countryCode = it.countryCode
                            ?: WorldDataHelper.instance.getTwoLetterCountryCodeIfMatches(it.countryName)

                    // Only two-letter results are accepted; anything else leaves countryCode null.
                    if (!it.countryCode.isNullOrEmpty() && it.countryCode.length == 2) {
                        countryCode = it.countryCode
                    }
                }

            } catch (ioe: IOException) {
                // Only IOException is caught here; other exceptions from the Geocoder reach the
                // caller.
                XLog.w(ioe)
            }
        }
    }

    return countryCode
}

/**
 * Only the telephony fallback is upper-cased; a geocoder code is returned as the Geocoder gave it.
 */
fun getCountryCode(context: Context, location: Location?): String =
        getCountryCodeFromLocationWithGeoCoder(context, location)
                ?: getCountryCodeFromTelephony(context).uppercase()
