/*
 * Reads an image URL from the bridge arguments and starts the download. From Android 10 (Q) on it
 * calls api.handleImage directly. Before Q it first asks for write-storage permission, and
 * ImagePermissionCallback resumes the download once that permission is granted.
 */
package com.ixvelia.welmevel.web.jsapi

import android.Manifest
import android.os.Build
import android.webkit.URLUtil

import com.hjq.permissions.XXPermissions
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.permission.PermissionInterceptor

import java.util.ArrayList

import org.json.JSONObject

class ImageDownloadTask(val api: UtilsApi, private val args: Any?, val handler: CompletionHandler) :
    Runnable {
    override fun run() {
        // args must be a JSONObject. optString returns "" for a missing key, never null.
        val jsonObject: JSONObject = args as JSONObject
        val imageUrl: String? = jsonObject.optString("imageUrl")
        val isNeedAlertStr: String? = jsonObject.optString("isNeedAlert")
        // Only the exact string "1" turns the alert on; "0", "true" or a missing key leave it off.
        val isNeedAlert: Boolean = isNeedAlertStr != null && isNeedAlertStr == "1"
        if (imageUrl != null && URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl)) {
            // From Q on, no storage permission is requested before handleImage runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                api.handleImage(imageUrl, api.activity!!, handler)
            } else {
                val permissionStr: MutableList<String> = ArrayList()
                permissionStr.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                XXPermissions.with(api.activity)
                        .permission(permissionStr)
                        .interceptor(PermissionInterceptor(isNeedAlert))
                        .request(ImagePermissionCallback(this, imageUrl))
            }
        } else {
            // URLs that are not http or https get error code -1000 with this message.
            val json: String = api.getErrorMessage(-1000, "url is not https or http string")
            handler.complete(json)
        }
    }
}
