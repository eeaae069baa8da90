package com.ixvelia.welmevel.appwidget.network

import Q1.f_2
import Q1.i_2

import com.ixvelia.welmevel.base.a_2
import com.ixvelia.welmevel.base.b_2
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.site.c_2
import com.ixvelia.simplenet.HttpMethod
import com.ixvelia.simplenet.g_2
import com.ixvelia.simplenet.a_2 as SimpleNetResult
import com.ixvelia.simplenet.b_2 as SimpleNetRequest
import com.ixvelia.simplenet.c_2 as SimpleNetCallback

import java.util.ServiceLoader
import java.util.TimeZone

import org.json.JSONObject

object AppWidgetNet {

    private val simpleNet = g_2()

    private fun buildHeaders(): Map<String, String> {
        val loginService = try {
            // Tries the default class loader first, then the interface's own loader; any load
            // error only prints and leaves the token empty.
            ServiceLoader.load(f_2::class.java).firstOrNull()
                ?: ServiceLoader.load(f_2::class.java, f_2::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Headers are always sent; a missing service yields an empty token rather than skipping
        // the header.
        val token = (loginService as LoginInterfaceImpl?)?.m() ?: ""

        val siteService = try {
            ServiceLoader.load(i_2::class.java).firstOrNull()
                ?: ServiceLoader.load(i_2::class.java, i_2::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val site = (siteService as c_2?)?.b() ?: ""

        val versionName = a_2.b()

        return mapOf(
            "WelmeVel-AppVersion" to versionName,
            "WelmeVel-Platform" to "android",
            "WelmeVel-Token" to token,
            "WelmeVel-TimeZone" to TimeZone.getDefault().id,
            "WelmeVel-Locale" to (b_2.b() ?: "en-HK"),
            "WelmeVel-Site" to site,
            "WelmeVel-Currency" to a_2.d()
        )
    }

    fun sendData(path: String, jsonObject: JSONObject, callback: (String) -> Unit) {
        // Path is concatenated as given; no separator is inserted.
        val url = "${Config.url}$path"
        val request = SimpleNetRequest(simpleNet, url)
        request.c = HttpMethod.POST
        request.d = jsonObject.toString()
        request.e.putAll(buildHeaders())
        request.g = true
        request.a(object : SimpleNetCallback {
            override fun onSuccess(result: SimpleNetResult) {
                callback(result.b ?: "")
            }

            override fun onFail(result: SimpleNetResult) {
                // Failure also yields an empty string, so callers cannot tell a failed request
                // from an empty response body.
                callback("")
            }
        })
    }
}
