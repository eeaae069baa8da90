/*
 * Returns the status bar height in pixels, read from the system dimen resource when it is found
 * and otherwise computed as 24dp converted with the display density.
 */
package com.ixvelia.welmevel.web

import android.annotation.SuppressLint
import android.content.res.Resources

import kotlin.math.ceil

object StatusBarHeightPx {
    @SuppressLint("InternalInsetResource", "DiscouragedApi", "ObsoleteSdkInt")
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )

        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            // getIdentifier returns 0 when the resource is missing. The fallback multiplies 24 by
            // the density and rounds up; for example, density 1.33 gives 31.92, which becomes 32.
            ceil((24 * resources.displayMetrics.density).toDouble()).toInt()
        }
    }
}
