/*
 * Keeps a process-wide list of WebViews and pushes immersive translation changes into their pages
 * as JavaScript calls. Callers add a WebView with init and remove it with onDestroy, because the
 * list holds strong references. The current language comes from the first ImmersiveProvider that
 * ServiceLoader finds, or is empty if none is found.
 */
package com.ixvelia.welmevel.web.immersive

import android.annotation.SuppressLint
import android.webkit.WebView
import immersive.ImmersiveProvider
import org.json.JSONObject
import java.util.ServiceLoader

@SuppressLint("StaticFieldLeak")
object ImmersiveManager {

    private val webViews = mutableListOf<WebView>()

    fun init(webView: WebView) {
        webViews.add(webView)
    }

    fun getCurrentImmersiveLanguage(): String {
        val provider = try {
            var provider = ServiceLoader.load(ImmersiveProvider::class.java).firstOrNull()
            if (provider == null) {
                provider = ServiceLoader.load(ImmersiveProvider::class.java, ImmersiveProvider::class.java.classLoader).firstOrNull()
            }
            provider
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return provider?.currentImmersiveLanguage() ?: ""
    }

    /**
     * An empty language sends type reset and any other sends translate; for example, "fr" yields
     * translationChange({"type":"translate","language":"fr","showUI":false}). Errors for one
     * WebView are caught there, so the others are still notified.
     */
    fun notifyWebTranslateChanged(language: String) {
        webViews.forEach {
            runCatching {
                val data = JSONObject()
                val type = if (language.isEmpty()) "reset" else "translate"
                data.put("type", type)
                data.put("language", language)
                data.put("showUI", false)
                val dataStr = data.toString()
                // 调用网页回调
                it.evaluateJavascript(
                    "javascript:translationChange($dataStr)", null
                )
            }
        }
    }

    fun onDestroy(webView: WebView) {
        webViews.remove(webView)
    }
}
