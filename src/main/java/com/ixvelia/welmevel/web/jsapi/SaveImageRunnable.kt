package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import java.net.URLDecoder
import kotlin.reflect.full.a_2
import org.json.JSONObject

class SaveImageRunnable(
    private val outer: UtilsApi,
    private val args: Any,
    internal val handler: CompletionHandler
) : Runnable {
    override fun run() {
        val json = args as JSONObject
        var url = json.optString("url")
        try {
            url = URLDecoder.decode(url, "UTF-8")
        } catch (e: Exception) {
            // ignore
        }
        a_2.L(url, json.optBoolean("alert"), SaveImageCallback(this))
    }
}
