/*
 * Reads the system status_bar_height dimension in pixels, converts it with DdPxUtil.pxToDp, and
 * falls back to 24 when the resource is missing or the lookup throws.
 */
package com.ixvelia.welmevel.web.jsapi

import android.annotation.SuppressLint
import android.content.res.Resources

object StatusBarHeightUtil {

    @SuppressLint("InternalInsetResource", "DiscouragedApi", "ObsoleteSdkInt")
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()

        return try {
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) DdPxUtil.pxToDp(res.getDimensionPixelSize(resourceId)) else  24
        } catch (ignored: Throwable) {
            24
        }
    }

}
