/*
 * Redirects flight, hotel and train entrance deep links that carry reinit=1 to the home page
 * route, after queuing the cleaned link. The link, with the reinit parameter removed, is appended
 * as a ("reinit", url) pair to the jumpLink list in the in-memory config store. That store is read
 * and written through the ConfigService taken from the shared registry cache. The home request
 * gets the deep link's bundle as extras and is started from the invoker's context. The method then
 * returns -1, and 0 in every other case.
 */
package com.ixvelia.welmevel.initialize.route.interceptor

import android.net.Uri
import bridge.ActionData
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import com.qualerel.urlroute.core.interceptor.BaseInterceptor
import content.holder.ContextHolder
import kotlin.reflect.full.a_2
import service.ConfigService
import service.ServiceRegistry
import java.util.ServiceLoader

class ReInitInterceptor : BaseInterceptor() {

    override fun intercept(invoker: ContextHolder?, bridgeData: ActionData?): Int {
        // Null arguments or a missing context leave the route untouched.
        if (invoker == null || bridgeData == null) return 0
        val deepLink = bridgeData.deepLink
        val context = invoker.context ?: return 0
        // Since runCatching is inline, each return inside this block leaves intercept directly,
        // and any exception thrown here falls through to the final return 0.
        runCatching {
            val url = deepLink.buildUrl()
            val reInitValue = Uri.parse(url).getQueryParameter("reinit") ?: ""
            if (reInitValue != "1") return 0
            // These are plain substring tests, so the marker may appear anywhere in the URL.
            if (!url!!.contains("flight/entrance") &&
                !url.contains("hotel/entrance") &&
                !url.contains("train/entrance")) {
                return 0
            }

            // Removing "reinit=1&" first keeps the next parameter intact, so a?reinit=1&b=2
            // becomes a?b=2, while a?b=2&reinit=1 becomes a?b=2&.
            val newUrl = url
                .replace("reinit=1&", "")
                .replace("reinit=1", "")

            // Load the service once and cache it; NONE marks a service that could not be found
            val readService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val jumpLinkList =
                readService?.let { (it as InMemoryStore).get("jumpLink") } as? MutableList<Pair<String, String>> ?: mutableListOf()
            jumpLinkList.add(Pair("reinit", newUrl))
            val writeService: ConfigService? = try {
                val services = ServiceRegistry.services
                val cached = services[ConfigService::class.java]
                if (cached == null) {
                    val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                    services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                    loaded
                } else if (cached !== ServiceRegistry.NONE) {
                    cached as? ConfigService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The list is written back under jumpLink, so the appended entry persists even when
            // the list was freshly created.
            writeService?.let { (it as InMemoryStore).put("jumpLink", jumpLinkList) }
            a_2.T("home", "page").apply {
                this.addExtras(deepLink.bundle)
            }.routeFromContext(context)
            return -1
        }
        return 0
    }

}
