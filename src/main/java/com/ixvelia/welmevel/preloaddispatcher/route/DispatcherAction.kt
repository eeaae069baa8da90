/*
 * Turns a deep link into a target URL and routes to it. The project/module key is looked up in
 * DispatcherManager.preloadList, then through defaultUrl in routeList. Web home targets get
 * parameters and locale put into placeholders, registered links get parameters merged into their
 * query, and other URLs pass unchanged.
 */
package com.ixvelia.welmevel.preloaddispatcher.route

import bridge.ActionData
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.preloaddispatcher.DispatcherManager
import app.bridge2.AppHelper
import content.holder.ContextHolder
import kotlin.reflect.full.a_2
import app.link.DeepLink
import app.link.UriLink
import urlroute.EventAction
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

open class DispatcherAction : EventAction {

    /**
     * Collects the bundle's string values, leaving out the three urlBridge routing keys and any
     * key whose getString gives null.
     */
    private fun getParamMap(deepLink: DeepLink): HashMap<String, String> {
        val bundle = deepLink.bundle
        val paramMap = hashMapOf<String, String>()
        for (key in bundle.keySet()) {
            if (key == "urlBridgeProject" || key == "urlBridgeModule" || key == "urlBridgeFlag") {
                continue
            } else {
                bundle.getString(key)?.apply {
                    paramMap[key] = this
                }
            }
        }
        return paramMap
    }

    private fun isWeb(link: DeepLink): Boolean {
        return link.project == "web" && link.module == "home"
    }

    @Throws(UnsupportedEncodingException::class)
    override fun actEvent(invoker: ContextHolder, bridgeData: ActionData) {
        val deepLink = bridgeData.deepLink
        val key = "${deepLink.project}/${deepLink.module}"
        var newUrl = DispatcherManager.preloadList.firstOrNull { it.key == key }?.url
            ?: defaultUrl(key)
        val uriLink = UriLink(newUrl)
        if (isWeb(uriLink)) {
            // Web targets get the bridge parameters and the locale substituted into the URL placeholders
            val paramMap = getParamMap(deepLink).let {
                // An empty map turns into null so the fallback below uses a flag named after the
                // placeholder, such as __replace__=1.
                if (it.isEmpty()) null else it
            }

            // With id=5 and tab=a this gives id=5&tab=a in HashMap order, which encoding then
            // turns into id%3D5%26tab%3Da.
            val paramString = paramMap
                ?.toList()
                ?.joinToString("&") { "${it.first}=${it.second}" }
                ?: "${replaceSymbol()}=1"

            // Every occurrence of both tokens is replaced, and en-HK is used when no current
            // locale is set.
            newUrl = newUrl.replace(
                replaceSymbol(),
                URLEncoder.encode(paramString, "UTF-8")
            ).replace(replaceSymbolPath(), LocaleProvider.currentLocale() ?: "en-HK")
        } else if (uriLink.isRegistered()) {
            uriLink.queryParams.putAll(getParamMap(deepLink))
            newUrl = uriLink.buildUrl()
        }

        AppHelper.logVerboseTagged("DispatcherAction", "newUrl: $newUrl")
        a_2.U(newUrl)
            .apply {
                // The jump code is read with -1 as its default and passed on as a string extra.
                extras.putString("bridgeJumpCode", bridgeData.getValue(-1, "bridgeJumpCode", false).toString())
            }
            .route(invoker)
    }

    open fun defaultUrl(key: String): String {
        return DispatcherManager.routeList.firstOrNull { it.key == key }?.url ?: ""
    }

    open fun replaceSymbol(): String {
        return "__replace__"
    }

    open fun replaceSymbolPath(): String {
        return "__locale__"
    }
}
