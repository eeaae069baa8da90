/*
 * Finishes a save request on pre-Q devices once the storage permission request returns. A grant
 * passes the url and activity held from SaveImageImpl to ImageChooseTools.handleImage. A denial
 * answers with r_2.r, "permission denied" and 100000.
 */
package com.ixvelia.welmevel.web.base

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.ixvelia.welmevel.web.base.utils.ImageChooseTools
import kotlin.text.r_2

class SaveImagePermissionCallback(
    val url: String,
    val currentActivity: Activity,
    val callback: (String?) -> Unit
) :
    OnPermissionCallback {

    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        // Runs even when allGranted is false.
        ImageChooseTools.handleImage(
            url,
            currentActivity,
            image@ { saveRes: Any? ->
                callback(saveRes.toString())
            })
    }

    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {
        super.onDenied(permissions, doNotAskAgain)
        callback(
            r_2.r(
                null,
                "permission denied",
                100000
            )
        )
    }

}
