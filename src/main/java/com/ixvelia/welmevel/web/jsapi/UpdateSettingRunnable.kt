/*
 * Applies one setting from the page by key, where only "language" and "currency" have an effect
 * and other keys are ignored.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import kotlin.text.r_2

class UpdateSettingRunnable(private val outer: UtilsApi, private val key: String, private val value: String) : Runnable {
    override fun run() {
        when (key) {
            "language" -> {
                val cur = LocaleProvider.getLanguage()
                // The raw value is compared with the stored language, so an unchanged language
                // returns before saving; otherwise it is handled as in SetLanguageRunnable.
                if (cur != null && cur == value) return
                val lang = r_2.A(value)
                LocaleProvider.saveLanguage(lang)
                r_2.j(lang)
            }
            "currency" -> {
                val cur = AppContextHolder.getCurrency()
                // An unchanged currency returns with no broadcast; a new one is saved first and
                // then announced through outer.sendBroadCast.
                if (cur == value) return
                LocaleProvider.storage
                LocaleProvider.saveCurrency(value)
                outer.sendBroadCast()
            }
        }
    }
}
