package com.ixvelia.welmevel.home.view

import android.app.Activity
import android.os.Bundle
import com.ixvelia.welmevel.base.AppContextHolder
import kotlin.reflect.full.a_2

/**
 * Opens pages from the classic home blocks.
 */
object RouteCenter {
    /**
     * Opens [url] in the web container (route web.home), from [activity] or, without one, from the
     * app context. A null or empty url opens nothing.
     */
    @JvmStatic
    fun routeToWebActivity(activity: Activity?, url: String?) {
        if (url.isNullOrEmpty()) return
        val context = activity ?: AppContextHolder.get() ?: return
        a_2.T("web", "home").apply {
            addExtras(Bundle().apply { putString("url", url) })
        }.routeFromContext(context)
    }
}
