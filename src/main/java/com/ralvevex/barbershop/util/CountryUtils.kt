@file:JvmName("CountryUtils")

package com.ralvevex.barbershop.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Returns the country ISO 3166-1 alpha-2 country in lower-case format.
 * Result is made from SIM card (if available) or from network provider
 * (for non-CDMA networks). Returns null if neither gives a two-letter code.
 *
 * @param context used to access system phone service.
 * @return country ISO 3166-1 alpha-2 code
 */
fun getSimCountryCode(context: Context): String? {
    var countryCode: String? = null
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // Try to get country code from SIM card.
    countryCode = telephonyManager.simCountryIso
    // The length check also rejects empty strings; a SIM value wins over the network value.
    if (countryCode != null && countryCode.length == 2) {
        return countryCode.lowercase(Locale.US)
    }

    // Try to get country code from network.
    if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
        // Try to get country code from network, if we're not on CDMA.
        countryCode = telephonyManager.networkCountryIso
        if (countryCode != null && countryCode.length == 2) {
            return countryCode.lowercase(Locale.US)
        }
    }
    return null
}

/**
 * Linear scan over display names, so countryName must match the default-locale name exactly.
 * Returns "" when nothing matches.
 */
fun getCountryCode(countryName: String): String {
    for ((k, v) in countries) {
        if (v == countryName) {
            return k
        }
    }
    return ""
}

fun getCountryName(countryCode: String?): String {
    // A null or empty code falls back to a fixed country name.
    if (countryCode.isNullOrEmpty()) return "Israel" // Default value
    val locale = Locale("", countryCode)
    return locale.displayCountry
}

/**
 * Built once on first access with default-locale names; later locale changes are not reflected.
 */
val countries: Map<String, String> by lazy(CountriesLoader)

private object CountriesLoader : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        val locales = Locale.getISOCountries()
        // toMap keeps insertion order, so iteration runs alphabetically by display name.
        return locales
                .map { iso -> Pair(iso, Locale("", iso).displayCountry) }
                .sortedWith(ByValueComparator())
                .toMap()
    }
    private class ByValueComparator<T: Pair<String, String>>: Comparator<T> {
        /**
         * Plain String comparison: case-sensitive and not locale-collated.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(o1.second, o2.second)
    }
}
