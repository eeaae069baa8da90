/*
 * Runnable that reads share arguments from a JSONObject, builds a ShareDialog on the API's
 * activity and shows it. Before show(), it attaches a ShareDialogShowListener wrapping a
 * ShareDialogTask with the same api, args and handler, so the listener is in place when the dialog
 * appears.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.share.dialog.ShareDialog
import org.json.JSONObject

class ShareTask internal constructor(
    val api: UtilsApi,
    private val args: Any,
    val handler: CompletionHandler
) : Runnable {
    override fun run() {
        // args must be a JSONObject; any other type throws ClassCastException here.
        val jsObject: JSONObject = args as JSONObject
        // Missing string fields become empty strings through optString.
        val title = jsObject.optString("title")
        val text = jsObject.optString("text")
        val imageUrl = jsObject.optString("imageUrl")
        val link = jsObject.optString("link")
        val socialPlatforms = jsObject.optJSONArray("socialPlatforms")
        val excludeSystemPlatforms = jsObject.optJSONArray("excludeSystemPlatforms")
        val thisSocialPlatforms: MutableList<String> = ArrayList()
        // A missing or empty array leaves the list empty. Each element is copied with optString,
        // so non-string entries are stored in their string form.
        if (socialPlatforms != null && socialPlatforms.length() > 0) {
            for (i in 0 until socialPlatforms.length()) {
                val socialPlatform = socialPlatforms.optString(i)
                thisSocialPlatforms.add(socialPlatform)
            }
        }
        val thisExcludeSystemPlatforms: MutableList<String> = ArrayList()
        if (excludeSystemPlatforms != null && excludeSystemPlatforms.length() > 0) {
            for (i in 0 until excludeSystemPlatforms.length()) {
                val excludeSystemPlatform = excludeSystemPlatforms.optString(i)
                thisExcludeSystemPlatforms.add(excludeSystemPlatform)
            }
        }
        val dialog = ShareDialog(
            api.activity!!,
            title,
            text,
            imageUrl,
            link,
            thisSocialPlatforms,
            thisExcludeSystemPlatforms
        )
        dialog.setOnShowListener(ShareDialogShowListener(ShareDialogTask(api, args, handler)))
        dialog.show()
    }

}
