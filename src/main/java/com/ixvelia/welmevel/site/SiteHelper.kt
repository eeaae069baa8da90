package com.ixvelia.welmevel.site

import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import app.bridge2.AppHelper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ixvelia.welmevel.base.AppContextHolder
import android.app.Application
import com.ixvelia.welmevel.site.entity.MatchSiteResBody
import com.ixvelia.network.NetworkConfig
import com.ixvelia.network.request.setKType
import com.ixvelia.welmevel.home.entity.BaseEntity
import com.ixvelia.network.utils.createScope
import com.ixvelia.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import kotlin.reflect.typeOf

object SiteHelper {

    private val siteCodes = TEOSite.sites

    /**
     * Returns the country code (e.g. "US", "CN") for the device's current locale.
     * Prefers [getSystemLocale] when [context] is non-null; otherwise, or when that yields no locale,
     * the first locale from resources. On [Throwable] from system-locale resolution, falls back to resources.
     */
    fun getDeviceCountry(context: Context?): String {
        // Set before the try so the catch still has the resources locale if getSystemLocale
        // throws.
        var deviceLocale = Resources.getSystem().configuration.locales[0]
        return try {
            deviceLocale = context?.let { getSystemLocale(it) } ?: Resources.getSystem().configuration.locales[0]
            deviceLocale.country
        } catch (_: Throwable) {
            deviceLocale.country
        }
    }

    /**
     * Returns the system UI primary locale when available.
     * On Android 13+, prefers [LocaleManager.getSystemLocales]; when that yields nothing or on older
     * versions, falls back to [Settings.System] `system_locales`.
     */
    fun getSystemLocale(context: Context): Locale? {
        val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getSystemService(LocaleManager::class.java)?.systemLocales?.get(0)
        } else {
            null
        }
        // system_locales is a comma-separated tag list, e.g. "en-US,zh-TW", and only the first
        // entry is used.
        return systemLocale ?: Settings.System.getString(context.contentResolver, "system_locales")
            ?.takeIf { it.isNotEmpty() }
            ?.split(',')
            ?.map { Locale.forLanguageTag(it) }
            ?.getOrNull(0)
    }

    /**
     * Maps ISO 3166-1 alpha-2 country codes to ISO 4217 currency codes.
     *
     * @param site Country code (e.g. "US", "MY"). Case-insensitive.
     * @return ISO 4217 code for TEOSite entries, or null if not supported.
     */
    fun getCurrencyForSite(site: String): String? {
        // Empty input returns null. Otherwise the match ignores case, e.g. "my" gives "MYR" and
        // "CN" gives null.
        if (site.isEmpty()) {
            return null
        }
        return TEOSite.entries.find { it.site.equals(site, true) }?.currency
    }

    /**
     * Returns a country code for app defaults: device locale if recognized, else HK.
     */
    fun getDefaultSite(): String {
        // The match ignores case, but the country is returned as reported, not upper-cased.
        val countryCode = getDeviceCountry(AppContextHolder.getAppContext()).takeIf { it.isNotEmpty() && siteCodes.contains(it.uppercase()) }
        return countryCode ?: TEOSite.HK.site
    }

    /**
     * Returns the device country code: the locale country if recognized, else the raw locale country code.
     */
    fun getSupportedDeviceSite(): String {
        val locale = getDeviceCountry(AppContextHolder.getAppContext())
        // Both branches yield the same value, so the device country comes back unchanged, even
        // when it is empty or unsupported.
        return locale.takeIf { it.isNotEmpty() && siteCodes.contains(it.uppercase()) } ?: locale
    }

    /**
     * Calls the match-site API and asynchronously processes the response.
     *
     * @param application Application instance; only the locale is used.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun matchSite(application: Application) {
        val deviceSite = getDeviceCountry(application)
        AppHelper.logVerbose("ISiteInterface", "deviceSite: $deviceSite")
        // Read on the calling thread, before the switch to IO.
        val ipAddress = NetworkUtils.getLocalIpAddress()
        createScope(Dispatchers.IO) {
            kotlin.runCatching {
                val post = AppHelper.post("sea_shell/sea_turtle_api/site/matchSite") {
                    json(
                        mapOf(
                            "deviceSite" to deviceSite,
                            "ipAddress" to ipAddress,
                        )
                    )
                }
                val callback = MatchSiteCallback()
                // Interceptors change the builder before buildRequest, so their changes reach the
                // built request.
                NetworkConfig.requestInterceptorList.forEach { it.intercept(post) }
                val request = post.buildRequest()
                request.setKType(typeOf<BaseEntity<MatchSiteResBody>>())
                val call = post.okHttpClient.newCall(request)
                // Enqueued asynchronously and the response goes to the callback. Errors while
                // building are swallowed by runCatching.
                FirebasePerfOkHttpClient.enqueue(call, callback)
                call
            }
        }
    }

    /**
     * Sends the "update_site" broadcast to this app's package.
     */
    fun sendSiteChangedBroadcast() {
        val intent = Intent("update_site")
        // With no current context, nothing is sent but the log line is still written. setPackage
        // limits delivery to this app.
        AppContextHolder.getCurrentContext()?.let {
            intent.setPackage(it.packageName)
            it.sendBroadcast(intent)
        }
        AppHelper.logVerbose("ISiteInterface", "sendBroadCast")
    }

}
