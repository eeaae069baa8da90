package com.ixvelia.welmevel.web.jsapi

import app.util.AppUtils
import com.ixvelia.bridge.CompletionHandler
import java.net.URLDecoder
import org.json.JSONObject

class SaveImageTask(
    private val api: UtilsApi,
    private val args: Any?,
    private val handler: CompletionHandler
) : Runnable {
    override fun run() {
        val jsonObject = args as JSONObject
        val src = jsonObject.optString("url")
        var fileUrl = src
        try {
            fileUrl = URLDecoder.decode(fileUrl, "UTF-8")
        } catch (e: Exception) {
        }
        AppUtils.saveImage(fileUrl, jsonObject.optBoolean("alert")) {
            handler.complete(it)
        }
    }
}
