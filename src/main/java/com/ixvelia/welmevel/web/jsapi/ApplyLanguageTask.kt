package com.ixvelia.welmevel.web.jsapi

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.facebook.appevents.cloudbridge.d
import com.ixvelia.welmevel.base.AppSettings
import java.util.Locale

class ApplyLanguageTask(
	private val api: UtilsApi,
	private val language: String
) : Runnable {
	override fun run() {
		val locale = d.h(language)
		AppSettings.setLocale(locale)
		val appLocale = LocaleListCompat.forLanguageTags(Locale.forLanguageTag(locale).toLanguageTag())
// 调用api开始设置语言
		AppCompatDelegate.setApplicationLocales(appLocale)
	}
}
