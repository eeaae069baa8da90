/*
 * Applies a language sent by the page: r_2.A(language) is saved through LocaleProvider and then
 * passed to r_2.j, without checking the current language first.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.base.LocaleProvider
import kotlin.text.r_2

class SetLanguageRunnable(private val outer: UtilsApi, private val language: String) : Runnable {
    override fun run() {
        val lang = r_2.A(language)
        LocaleProvider.saveLanguage(lang)
        r_2.j(lang)
    }
}
