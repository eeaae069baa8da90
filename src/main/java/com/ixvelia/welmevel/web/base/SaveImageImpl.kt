/*
 * Saves the image at an http or https url. saveImage checks the top activity and the url on the
 * calling thread, then posts handleSaveRequest through AppWebHandler. On Android 10 (Q) and later,
 * ImageChooseTools.handleImage runs directly. Older versions first request WRITE_EXTERNAL_STORAGE
 * through XXPermissions and leave the rest to SaveImagePermissionCallback. Each rejected request
 * answers the callback with r_2.r, "invalid params" and 1.
 */
package com.ixvelia.welmevel.web.base

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.google.auto.service.AutoService
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvelia.welmevel.permission.PermissionInterceptor
import com.ixvelia.welmevel.web.base.utils.ImageChooseTools
import com.ixvelia.welmevel.web.kit.AppWebHandler
import com.ixvelia.utils.process.ActivityStack
import image.ImageSaver
import kotlin.text.r_2

@AutoService(ImageSaver::class)
class SaveImageImpl : ImageSaver {
    override fun saveImage(
        url: String,
        alert: Boolean,
        callback: (String?) -> Unit,
    ) {
        // An ActivityStack lookup that throws is treated the same as having no top activity.
        val currentActivity =
            try {
                ActivityStack.getTopActivity()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        if (currentActivity == null) {
            callback(r_2.r(null, "invalid params", 1))
            return
        }
        if (TextUtils.isEmpty(url)) {
            callback(r_2.r(null, "invalid params", 1))
            return
        }
        // The activity is captured before the post, so the posted step uses whichever activity was
        // on top when saveImage was called.
        AppWebHandler.post {
            handleSaveRequest(
                url,
                currentActivity,
                alert,
                callback
            )
        }
    }

    companion object {

        private fun handleSaveRequest(
            url: String,
            currentActivity: Activity,
            alert: Boolean,
            callback: (String?) -> Unit
        ) {
            // Any other scheme, such as a file or data url, gets "invalid params" with code 1.
            if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                // From Q on, no storage permission is requested before saving.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageChooseTools.handleImage(
                        url,
                        currentActivity,
                        image@ { saveRes: Any? ->
                            callback(saveRes.toString())
                        })
                } else {
                    // alert only reaches PermissionInterceptor; saveImage uses it nowhere else.
                    XXPermissions.with(currentActivity)
                        .permission(listOf(Permission.WRITE_EXTERNAL_STORAGE))
                        .interceptor(
                            PermissionInterceptor(
                                alert
                            )
                        )
                        .request(
                            SaveImagePermissionCallback(
                                url,
                                currentActivity,
                                callback
                            )
                        )
                }
            } else {
                callback(
                    r_2.r(
                        null,
                        "invalid params",
                        1
                    )
                )
            }
        }
    }

}
