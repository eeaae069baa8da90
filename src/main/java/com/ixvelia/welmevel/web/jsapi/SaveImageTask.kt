/*
 * Runnable that checks the imageUrl argument is an HTTP or HTTPS URL, then saves it through the
 * API's handleImage. Below Android 10 it first requests write-external-storage permission.
 */
package com.ixvelia.welmevel.web.jsapi

import android.os.Build
import android.webkit.URLUtil
import com.hjq.permissions.XXPermissions
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.permission.PermissionInterceptor
import org.json.JSONObject

class SaveImageTask internal constructor(
    val api: UtilsApi,
    private val args: Any,
    val handler: CompletionHandler
) : Runnable {
    override fun run() {
        val jsObject: JSONObject = args as JSONObject
        val imageUrl = jsObject.optString("imageUrl")
        val isNeedAlert = jsObject.optString("isNeedAlert")
        // Only the exact string "1" turns on the interceptor flag; an absent key or any other
        // value leaves it off.
        val isNFP = isNeedAlert != null && isNeedAlert == "1"
        // Any other scheme, or an empty URL, ends the call with error -1000.
        if (!URLUtil.isHttpsUrl(imageUrl) && !URLUtil.isHttpUrl(imageUrl)) {
            val errorMessage = api.getErrorMessage(-1000, "url is not https or http string")
            handler.complete(errorMessage)
            return
        }
        // From Android 10 (API 29) on, the save goes ahead without requesting the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //不需要申请权限
            api.handleImage(imageUrl, api.activity!!, handler)
            return
        }
        val mutableList: MutableList<String> = ArrayList()
        mutableList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        XXPermissions.with(api.activity).permission(mutableList)
            .interceptor(PermissionInterceptor(isNFP)).request(SaveImagePermissionCallback(this, imageUrl))
    }

}
