package com.ixvelia.welmevel.web

import android.content.Context
import android.content.res.Configuration

/** Keeps web pages at the app's own text size, whatever font scale the phone is set to. */
object FrontUtil {
    /** Resets the context's font scale to 1 when the system setting changed it. */
    @JvmStatic
    fun keepFontScaleApi17(context: Context, configuration: Configuration) {
        if (configuration.fontScale == 1f) return
        val fixed = Configuration(configuration)
        fixed.fontScale = 1f
        val resources = context.resources
        @Suppress("DEPRECATION")
        resources.updateConfiguration(fixed, resources.displayMetrics)
    }
}
