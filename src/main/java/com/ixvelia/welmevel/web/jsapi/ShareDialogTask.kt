/*
 * Builds and shows a share dialog from the bridge arguments. Success is reported to the page once
 * the dialog is on screen, through ShareDialogShowListener and ShareSuccessCallbackTask, not after
 * anything has been shared.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.share.dialog.ShareDialog

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class ShareDialogTask(val api: UtilsApi, private val args: Any?, val handler: CompletionHandler) :
    Runnable {
    override fun run() {
        val jbody: Any? = args
        // args must be a JSONObject. Missing string keys give "", and optJSONArray returns null
        // when a platform key is missing or does not hold an array.
        val title: String = (jbody as JSONObject).optString("title")
        val text: String = (jbody as JSONObject).optString("text")
        val imageUrl: String = (jbody as JSONObject).optString("imageUrl")
        val link: String = (jbody as JSONObject).optString("link")
        val socialPlatforms: JSONArray? = (jbody as JSONObject).optJSONArray("socialPlatforms")
        val excludeSystemPlatforms: JSONArray? = (jbody as JSONObject).optJSONArray("excludeSystemPlatforms")

        val socialPlatformsList: MutableList<String> = ArrayList()
        // A null or empty array leaves its list empty. Each element is read with optString, so a
        // number 3 is added as "3".
        if (null != socialPlatforms && socialPlatforms.length() > 0) {
            run {
                var i = 0
                while (i < socialPlatforms.length()) {
                    socialPlatformsList.add(socialPlatforms.optString(i))
                    i++
                }
            }
        }
        val excludeSystemPlatformsList: MutableList<String> = ArrayList()
        if (null != excludeSystemPlatforms && excludeSystemPlatforms.length() > 0) {
            var i = 0
            while (i < excludeSystemPlatforms.length()) {
                excludeSystemPlatformsList.add(excludeSystemPlatforms.optString(i))
                i++
            }
        }
        // api.activity must be non-null here.
        val shareDialog = ShareDialog(api.activity!!, title, text, imageUrl, link, socialPlatformsList, excludeSystemPlatformsList)
        shareDialog.setOnShowListener(ShareDialogShowListener(this))
        shareDialog.show()
    }
}
