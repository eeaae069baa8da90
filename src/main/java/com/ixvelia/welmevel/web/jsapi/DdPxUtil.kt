package com.ixvelia.welmevel.web.jsapi

import android.content.res.Resources

/** dp and px conversions with the screen density, for sizes exchanged with pages. */
object DdPxUtil {
    @JvmStatic
    fun dip2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
