/*
 * Serves device, app and battery information to JavaScript in the "base" namespace. Each bridge
 * method answers through the supplied CompletionHandler and then reports the call with the page
 * url and namespace. getAppInfo gathers its values from ServiceLoader providers, which loadService
 * caches in the shared ServiceRegistry map, and from static holders. It then assembles them into a
 * JSON string.
 */
package com.ixvelia.welmevel.web.jsapi

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.initialize.config.CountryCodeResolver
import com.ixvelia.welmevel.nativeability.base.DeviceInfoUtils
import com.ixvelia.welmevel.push.route.PushInterfaceImpl
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.utils.AndroidUtils

import service.ServiceRegistry
import service.PushInterface

import java.util.ServiceLoader

import account.AccountService

import org.json.JSONObject

/**
 * JavaScript API of the "base" namespace.
 *
 * Each JavaScript call is routed through
 * com.ixvelia.welmevel.indicator.aspect.IndicatorAspect.aroundJavascriptInterfaceCall by build-time weaving.
 */
class AppDeviceInfoApi(private val activity: Activity, private val url: String) : BaseJavaApi() {
    companion object {
        private const val methodNameSpace = "base"
    }

    @JavascriptInterface
    fun getDeviceInfo(args: Any?, handler: CompletionHandler) {
        // Any args that are not a JSONObject, null included, get error code 1 with "invalid
        // params" and no lookup is made.
        if (args is JSONObject) {
            DeviceInfoUtils.getDeviceInfo(activity) {
                handler.complete(it)
            }
        } else {
            handler.complete(buildResponse(null, "invalid params", 1))
        }
        // The report line runs in both branches, so invalid calls are counted too.
        Reporter.report(url, methodNameSpace, "getDeviceInfo")
    }

    @JavascriptInterface
    fun getAppInfo(args: Any?, handler: CompletionHandler) {
        if (args is JSONObject) {
            getAppInfoJson(activity) {
                handler.complete(it)
            }
        } else {
            handler.complete(buildResponse(null, "invalid params", 1))
        }
        Reporter.report(url, methodNameSpace, "getAppInfo")
    }

    @JavascriptInterface
    fun getBatteryInfo(args: Any?, handler: CompletionHandler) {
        // Unlike the other two methods, args are not checked here, so any value, null included,
        // returns battery data.
        handler.complete(DeviceInfoUtils.getBatteryInfo(activity))
        Reporter.report(url, methodNameSpace, "getBatteryInfo")
    }

    /**
     * Returns the first provider of [clazz]; the result, or its absence, is cached in [ServiceRegistry].
     */
    private fun <T : Any> loadService(clazz: Class<T>): T? {
        return try {
            val cache = ServiceRegistry.cache
            val cached = cache[clazz]
            // A null entry means the class was never looked up. The emptyService sentinel records
            // a lookup that found no provider, so later calls skip ServiceLoader, and the check
            // below uses identity.
            if (cached == null) {
                val service = ServiceLoader.load(clazz).firstOrNull()
                cache[clazz] = service ?: ServiceRegistry.emptyService
                service
            } else if (cached !== ServiceRegistry.emptyService) {
                // The registry map is shared, so the entry's type is checked; a value of another
                // type yields null rather than a ClassCastException.
                if (clazz.isInstance(cached)) clazz.cast(cached) else null
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getAppInfoJson(
        context: Context,
        callback: (String) -> Unit
    ) {
        val version = loadService(
            AccountService::class.java
        )?.appVersion()
        // The same fallback language is also what the country-code resolver receives below.
        val language = LocaleProvider.getLanguage() ?: "en-HK"
        val currency = AppContextHolder.getCurrency()
        val market = loadService(AccountService::class.java)?.getMarket()
        val smBoxId = loadService(AccountService::class.java)?.getSmBoxId()
        val pushToken = loadService(PushInterface::class.java)?.run {
            (this as PushInterfaceImpl).getPushInfo()
        } ?: ""
        val countryCode = loadService(CountryCodeResolver::class.java)
            ?.getCountryCode(language)
        val isDebug = AppContextHolder.isDebug()
        val site = loadService(SiteManager::class.java)?.getSite() ?: ""
        val isGPSign = loadService(AccountService::class.java)?.isGPSign() ?: false
        // Every value is emitted as a JSON string, and absent providers show as text. For example,
        // a missing AccountService gives "version": "null" and "isGPSign": "false". The isDebug
        // entry carries its own trailing comma, so the object stays valid whether or not it is
        // present.
        val base = """
            {
                ${if (isDebug) "\"isDebug\": \"true\"," else ""}
                "version": "$version",
                "language": "$language",
                "currency": "$currency",
                "countryCode": "$countryCode",
                "themeColor": "#00C868",
                "deviceId": "${AndroidUtils.getUniqueId(context)}",
                "smBoxId": "$smBoxId",
                "pushToken": "$pushToken",
                "market": "$market",
                "site": "$site",
                "isGPSign": "$isGPSign"
            }
        """.trimIndent()
        // The callback runs synchronously on the calling thread, with code 0 and message
        // "success".
        callback(buildResponse(base, "success", 0))
    }

    // Bodies that the join points (AppDeviceInfoGet*JoinPoint) proceed to: the bridge method of the same stem.
    fun `getDeviceInfo$aop_woven`(args: Any?, handler: CompletionHandler?) = getDeviceInfo(args, handler!!)
    fun `getAppInfo$aop_woven`(args: Any?, handler: CompletionHandler?) = getAppInfo(args, handler!!)
}
