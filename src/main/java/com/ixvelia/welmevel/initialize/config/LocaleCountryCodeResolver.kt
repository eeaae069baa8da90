/*
 * Maps a locale to a country code: a case-insensitive TEOLanguage match wins, then
 * CountryCodeConfig's table (loaded when empty, exact-case key), with "HKG" when neither gives a
 * non-empty code.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.base.language.TEOLanguage

class LocaleCountryCodeResolver {
    fun resolveCountryCode(locale: String): String {
        TEOLanguage.entries.firstOrNull { it.locale.equals(locale, true) }?.countryCode?.let {
            return it
        }

        if (CountryCodeConfig.countryCodes.isEmpty()) {
            CountryCodeConfig.loadCountryCodes()
        }
        val res = CountryCodeConfig.countryCodes.get(locale)
        if (res.isNullOrEmpty()) {
            return "HKG"
        }
        return res
    }
}
