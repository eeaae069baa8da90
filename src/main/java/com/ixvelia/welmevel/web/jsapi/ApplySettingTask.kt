/*
 * Applies one key/value setting sent from the web page, and ignores any other key. "language"
 * saves the locale and sets it as the AppCompat application locale. "currency" finds a SiteManager
 * through ServiceLoader to read the current currency, then saves the new one and asks the api to
 * broadcast. Both branches return early when the value is already current.
 */
package com.ixvelia.welmevel.web.jsapi

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import kotlin.text.r_2
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.site.SiteManager
import java.util.Locale
import java.util.ServiceLoader

class ApplySettingTask(
	private val api: UtilsApi,
	private val key: String,
	private val value: String
) : Runnable {
	override fun run() {
		when (key) {
			"language" -> {
				val current = AppSettings.getLocale()
				// The check compares the raw value, before it goes through r_2.A.
				if (current != null && current == value) {
// 不需要切换, 直接返回
					return
				}
				val locale = r_2.A(value)
				AppSettings.setLocale(locale)
				val appLocale = LocaleListCompat.forLanguageTags(Locale.forLanguageTag(locale).toLanguageTag())
// 调用api开始设置语言
				AppCompatDelegate.setApplicationLocales(appLocale)
			}

			"currency" -> {
				var siteManager: SiteManager? = null
				try {
					// ServiceLoader.load without a loader uses the thread's context class loader.
					siteManager = ServiceLoader.load(SiteManager::class.java).firstOrNull()
					if (siteManager == null) {
// 使用 SiteManager 的 ClassLoader 加载服务
						val classLoader = SiteManager::class.java.classLoader
						// Second try uses the loader that loaded SiteManager itself, in case the
						// context loader sees no provider.
						siteManager = ServiceLoader.load(SiteManager::class.java, classLoader).firstOrNull()
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}

				// With no provider or a failed lookup the current currency is empty. Then only an
				// empty value returns early, and any other value is saved and broadcast.
				val currency = siteManager?.getCurrency() ?: ""
				if (currency == value) {
					return
				}
				AppSettings.setCurrency(value)
				api.sendBroadCast()

			}
		}
	}
}
