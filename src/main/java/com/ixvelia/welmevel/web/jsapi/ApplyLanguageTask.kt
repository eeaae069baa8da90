/*
 * Applies a language sent from the web page: the value passed through r_2.A is saved in
 * AppSettings and then set as the app-wide AppCompat locale list.
 */
package com.ixvelia.welmevel.web.jsapi

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import kotlin.text.r_2
import com.ixvelia.welmevel.base.AppSettings
import java.util.Locale

class ApplyLanguageTask(
	private val api: UtilsApi,
	private val language: String
) : Runnable {
	override fun run() {
		val locale = r_2.A(language)
		AppSettings.setLocale(locale)
		// Round-tripping through Locale turns the tag into a standard BCP 47 form before the
		// single-entry list is built.
		val appLocale = LocaleListCompat.forLanguageTags(Locale.forLanguageTag(locale).toLanguageTag())
// 调用api开始设置语言
		AppCompatDelegate.setApplicationLocales(appLocale)
	}
}
