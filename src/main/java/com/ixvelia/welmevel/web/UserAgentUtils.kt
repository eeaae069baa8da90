/*
 * Builds the WebView user-agent string by appending a marker and key=value pairs for language,
 * currency, app version and site to the given agent. Both functions follow the same steps. They
 * pick the marker from the debug flag and return the input unchanged when it already holds that
 * marker. Otherwise they look up site and currency through a ServiceLoader-found SiteManager and
 * read language and version from ConfigUtil. The immersive variant also inserts the current
 * immersive language before the site pair.
 */
package com.ixvelia.welmevel.web

import android.text.TextUtils
import app.CommonUtils
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.welmevel.web.immersive.ImmersiveManager
import com.ixvelia.welmevel.web.jsapi.ConfigUtil
import java.util.ServiceLoader

/**
 * this class is for set user-agent
 * if user-agent contain app_welmevel, we donot set user-agent
 */
object UserAgentUtils {
    /**
     * The spaces on both sides separate the marker from the original agent and the appended pairs,
     * and stop the contains check from matching inside a longer token.
     */
    const val USER_AGENT_START = " app_welmevel "

    fun getUserAgent(userAgent: String): String {
        val debug = CommonUtils.networkState?.isDebug()
        // A null network state counts as non-debug. In debug the marker becomes " app_welmevel
        // welmevel_debug ", so an agent holding only the plain marker does not match and gets a
        // second block appended.
        val ua = if (debug == true) {
            "${USER_AGENT_START}welmevel_debug "
        } else {
            USER_AGENT_START
        }

        if (!TextUtils.isEmpty(userAgent) && userAgent.contains(ua)) {
            return userAgent
        }
        // The default class loader is tried first, then SiteManager's own loader. Any exception,
        // or no provider, leaves the site as an empty string, and the same lookup is repeated for
        // currency.
        val welmevelSite: String = (try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull() ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        })?.getSite() ?: ""
        val welmevelLanguage = ConfigUtil.getLanguage()
        val welmevelCurrency : String = (try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull() ?: ServiceLoader.load<SiteManager>(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        })?.getCurrency() ?: ""
        val app_version = ConfigUtil.getVersionName()

        // For a default agent A, the result is A, then the marker, then
        // welmevel_language=…;welmevel_currency=…;app_version=…;welmevel_site=…; with each pair
        // ending in a semicolon.
        return "$userAgent${ua}welmevel_language=$welmevelLanguage;welmevel_currency=$welmevelCurrency;app_version=$app_version;welmevel_site=$welmevelSite;"
    }

    /**
     * Same as getUserAgent, plus the current immersive language.
     */
    fun getUserAgentImmersive(userAgent: String): String {
        val debug = CommonUtils.networkState?.isDebug()
        val ua = if (debug == true) {
            "${USER_AGENT_START}welmevel_debug "
        } else {
            USER_AGENT_START
        }

        if (!TextUtils.isEmpty(userAgent) && userAgent.contains(ua)) {
            return userAgent
        }
        val welmevelSite: String = (try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull() ?: ServiceLoader.load(
                SiteManager::class.java,
                SiteManager::class.java.classLoader
            ).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        })?.getSite() ?: ""
        val welmevelLanguage = ConfigUtil.getLanguage()
        val welmevelCurrency : String = (try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull() ?: ServiceLoader.load<SiteManager>(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        })?.getCurrency() ?: ""
        val app_version = ConfigUtil.getVersionName()

        // Same layout as getUserAgent, with app_immersive_lan placed between app_version and
        // welmevel_site.
        return "$userAgent${ua}welmevel_language=$welmevelLanguage;welmevel_currency=$welmevelCurrency;app_version=$app_version;app_immersive_lan=${ImmersiveManager.getCurrentImmersiveLanguage()};welmevel_site=$welmevelSite;"
    }
}
