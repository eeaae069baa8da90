/*
 * Saves the image at the request's url to the gallery with the request's alert flag, completing
 * handler through SaveImageCallback.
 */
package com.ixvelia.welmevel.web.jsapi

import kotlin.reflect.full.saveImageToGallery
import com.ixvelia.bridge.CompletionHandler
import java.net.URLDecoder
import org.json.JSONObject

class SaveImageRunnable(
    private val outer: UtilsApi,
    private val args: Any,
    internal val handler: CompletionHandler
) : Runnable {
    override fun run() {
        // args must be a JSONObject, or this cast throws ClassCastException before anything is
        // saved.
        val json = args as JSONObject
        var url = json.optString("url")
        try {
            // Percent-decodes the url, so a%2Fb.png becomes a/b.png; a malformed encoding leaves
            // it as received.
            url = URLDecoder.decode(url, "UTF-8")
        } catch (e: Exception) {
            // ignore
        }
        saveImageToGallery(url, json.optBoolean("alert"), SaveImageCallback(this))
    }
}
