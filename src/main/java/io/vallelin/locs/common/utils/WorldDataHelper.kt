package io.vallelin.locs.common.utils

import java.util.Locale

/** Country names, as a geocoder may give them, back to their ISO 3166 two-letter codes. */
class WorldDataHelper private constructor() {

    private val codesByName: Map<String, String> by lazy {
        Locale.getISOCountries().flatMap { code ->
            val country = Locale("", code)
            listOf(country.getDisplayCountry(Locale.ENGLISH), country.displayCountry).map { it.lowercase() to code }
        }.toMap()
    }

    fun getTwoLetterCountryCodeIfMatches(countryName: String?): String? =
            countryName?.let { codesByName[it.trim().lowercase()] }

    companion object {
        val instance: WorldDataHelper by lazy { WorldDataHelper() }
    }
}
