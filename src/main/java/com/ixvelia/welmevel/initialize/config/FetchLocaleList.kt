/*
 * Requests the country-and-language list and, only on a 200 status, copies each item's locale and
 * threeCode into CountryCodeConfig.countryCodes; any other status leaves the map untouched.
 */
package com.ixvelia.welmevel.initialize.config

import com.ixvelia.welmevel.initialize.entity.LocaleListEntity
import com.ixvelia.network.Post
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.getLocaleList() {
    val response = Post<LocaleListEntity>("sea_shell/sea_turtle_api/countryAndLanguage/all").await()
    if (response.status == 200) {
        val countryAndLanguages = response.body
        for (item in countryAndLanguages) {
            val locale = item.locale
            val ccc = item.threeCode
            if (!locale.isNullOrEmpty() && !ccc.isNullOrEmpty()) {
                // A locale that appears more than once overwrites its earlier entry, so the last
                // item in the response wins.
                CountryCodeConfig.countryCodes[locale] = ccc
            }
        }
    }
}
