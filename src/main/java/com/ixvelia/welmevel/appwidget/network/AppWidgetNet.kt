/*
 * Sends JSON to the server over one shared client and hands the caller a plain string. sendData
 * appends a path to the configured base URL, POSTs the JSON with encryption enabled, and attaches
 * headers built fresh by buildHeaders. The login token and site come from ServiceLoader lookups,
 * and an empty string stands in when either is missing. Every outcome reaches the callback as a
 * string, empty on failure.
 */
package com.ixvelia.welmevel.appwidget.network

import service.LoginService

import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.simplenet.HttpMethod
import com.ixvelia.simplenet.SimpleNetClient
import com.ixvelia.simplenet.HttpResult as SimpleNetResult
import com.ixvelia.simplenet.HttpRequestBuilder as SimpleNetRequest
import com.ixvelia.simplenet.ResponseCallback as SimpleNetCallback

import java.util.ServiceLoader
import java.util.TimeZone

import org.json.JSONObject

object AppWidgetNet {

    /**
     * One client is created per process and reused by every request.
     */
    private val simpleNet = SimpleNetClient()

    private fun buildHeaders(): Map<String, String> {
        val loginService = try {
            // This looks up the service with the thread context class loader first, then retries
            // with the interface's own class loader.
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            // A failed lookup is only printed, so the header falls back to an empty value.
            e.printStackTrace()
            null
        }

        val token = (loginService as LoginInterfaceImpl?)?.getUserToken() ?: ""

        val siteService = try {
            ServiceLoader.load(SiteManager::class.java).firstOrNull()
                ?: ServiceLoader.load(SiteManager::class.java, SiteManager::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val site = (siteService as SiteManager?)?.getSite() ?: ""

        val versionName = AppContextHolder.appVersion()

        // The locale header falls back to "en-HK" when the provider returns null.
        return mapOf(
            "WelmeVel-AppVersion" to versionName,
            "WelmeVel-Platform" to "android",
            "WelmeVel-Token" to token,
            "WelmeVel-TimeZone" to TimeZone.getDefault().id,
            "WelmeVel-Locale" to (LocaleProvider.locale() ?: "en-HK"),
            "WelmeVel-Site" to site,
            "WelmeVel-Currency" to AppContextHolder.currency()
        )
    }

    fun sendData(path: String, jsonObject: JSONObject, callback: (String) -> Unit) {
        // The base and path are joined with no separator added.
        val url = "${Config.getUrl()}$path"
        val request = SimpleNetRequest(simpleNet, url)
        request.method = HttpMethod.POST
        request.body = jsonObject.toString()
        // Headers are rebuilt on every call, so a changed token or site applies to the next
        // request.
        request.headers.putAll(buildHeaders())
        request.encrypted = true
        request.send(object : SimpleNetCallback {
            override fun onSuccess(result: SimpleNetResult) {
                // A null body becomes "", just like a failure.
                callback(result.body ?: "")
            }

            override fun onFail(result: SimpleNetResult) {
                callback("")
            }
        })
    }
}
