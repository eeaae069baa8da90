package com.ixvelia.welmevel.base

import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager
import java.util.Locale
import java.util.UUID

/**
 * The user's language, currency and site, kept in the app's default store. The language is a
 * tag such as "en-HK" or "zh-HK"; the getters give null until one was saved, and callers fall
 * back to "en-HK". The many getter names are the same value.
 */
object LocaleProvider {
    private const val KEY_LOCALE = "storage_key_locale"
    private const val KEY_CURRENCY = "storage_key_currency"
    private const val KEY_SITE = "storage_key_site"

    /**
     * MMKV's default store.
     */
    @JvmField
    val storage: KeyValueStorage = StorageManager.getStorage("mmkv.default")

    private fun read(key: String): String? = storage.getString(key)?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun getLocale(): String? = read(KEY_LOCALE)

    @JvmStatic
    fun getLanguage(): String? = getLocale()

    @JvmStatic
    fun currentLocale(): String? = getLocale()

    @JvmStatic
    fun localeTag(): String? = getLocale()

    @JvmStatic
    fun getCurrentLocale(): String? = getLocale()

    @JvmStatic
    fun currentLanguage(): String? = getLocale()

    @JvmStatic
    fun getLanguageTag(): String? = getLocale()

    @JvmStatic
    fun localeCode(): String? = getLocale()

    @JvmStatic
    fun getLocaleTag(): String? = getLocale()

    @JvmStatic
    fun currentLocaleTag(): String? = getLocale()

    @JvmStatic
    fun getAcceptLanguage(): String? = getLocale()

    @JvmStatic
    fun locale(): String? = getLocale()

    /**
     * The language part of the saved tag ("en" of "en-HK").
     */
    @JvmStatic
    fun languageCode(): String? = getLocale()?.let { Locale.forLanguageTag(it).language }

    /**
     * The country part of the saved tag ("HK" of "en-HK").
     */
    @JvmStatic
    fun countryCode(): String? = getLocale()?.let { Locale.forLanguageTag(it).country }

    @JvmStatic
    fun setLocale(locale: String) {
        storage.putString(KEY_LOCALE, locale)
    }

    @JvmStatic
    fun saveLocale(locale: String) = setLocale(locale)

    @JvmStatic
    fun setLanguage(language: String) = setLocale(language)

    @JvmStatic
    fun saveLanguage(language: String) = setLocale(language)

    @JvmStatic
    fun getCurrency(): String? = read(KEY_CURRENCY)

    @JvmStatic
    fun setCurrency(currency: String) {
        storage.putString(KEY_CURRENCY, currency)
    }

    @JvmStatic
    fun saveCurrency(currency: String) = setCurrency(currency)

    /**
     * The site (country code such as "HK") the user shops in.
     */
    @JvmStatic
    fun getSite(): String? = read(KEY_SITE)

    @JvmStatic
    fun getRegion(): String? = getSite()

    /**
     * Id of this app session (a random UUID made on first use).
     */
    @JvmStatic
    fun getUuid(): String = sessionUuid

    private val sessionUuid: String by lazy { UUID.randomUUID().toString() }
}
