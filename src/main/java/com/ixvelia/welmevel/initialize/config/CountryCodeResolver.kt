/*
 * Resolves a locale to a country code: a case-insensitive TEOLanguage match wins, then the lazily
 * loaded cache keyed by exact locale, and "HKG" when the cache entry is missing or empty.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.base.language.TEOLanguage

/**
 * 根据语言获取国家编号
 */
internal class CountryCodeResolver  {

    fun getCountryCode(locale: String): String {
        val code = TEOLanguage.entries.find { it.locale.equals(locale, ignoreCase = true)}?.countryCode
        if (code != null) return code
        if (CountryCodeCache.countryCodes.isEmpty()) {
            CountryCodeCache.loadCountryCodes()
        }
        return CountryCodeCache.countryCodes[locale]?.takeIf { it.isNotEmpty() } ?: "HKG"
    }
}
