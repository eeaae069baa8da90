package com.ixvelia.welmevel.nativeability

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.full.a_2

/**
 * Page jumps asked for by pages and Flutter, and the answers they get back. Each jump takes a fresh
 * request code (bridgeJumpCode) and keeps its callback under it until the opened page returns its
 * "datas" result to the opener's onActivityResult.
 */
object RouterUtils {
    /** Callbacks of jumps still waiting for their page's result, by request code. */
    @JvmField
    val registry: LinkedHashMap<Int, (String) -> Unit> = LinkedHashMap()

    @JvmField
    val pendingCallbacks = registry

    /**
     * Opens url from activity: a web address in the web container, anything else as a route link
     * with bridgeJumpCode added. With finishCurrentPage the caller's page (not the home page)
     * closes after the jump, and callback is answered at once with "" since no page is left to
     * receive the result. source names the asking side ("web", "flutter").
     */
    @JvmStatic
    fun openPage(activity: Activity, url: String, source: String, finishCurrentPage: Boolean, callback: (String) -> Unit) {
        val requestCode = ActivityResultHelper.requestCode
        ActivityResultHelper.requestCode = requestCode + 1
        registry[requestCode] = callback
        val router = if (url.startsWith("http://") || url.startsWith("https://")) {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putInt("bridgeJumpCode", requestCode)
            a_2.T("web", "home").also { it.addExtras(bundle) }
        } else {
            a_2.U(if (url.contains("?")) "$url&bridgeJumpCode=$requestCode" else "$url?bridgeJumpCode=$requestCode")
        }
        router.routeFromContext(activity)
        if (finishCurrentPage && !activity.isFinishing &&
            activity.javaClass.name != "com.ixvelia.welmevel.home.activity.HomePageActivity"
        ) {
            registry.remove(requestCode)
            callback("")
            activity.finish()
        }
    }

    /** Sets data as the page's result for its opener (see ActivityResultHelper.returnResult). */
    @JvmStatic
    fun returnResult(activity: Activity, data: String, callback: (String) -> Unit) {
        ActivityResultHelper.returnResult(callback, activity, data)
    }
}
