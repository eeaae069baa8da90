package com.ixvelia.welmevel.web.lpw

import android.graphics.Bitmap
import android.webkit.WebView
import org.json.JSONObject

/**
 * Events of a preloaded page (LittlePreLoadWeb): page start and finish, a message the page posts
 * through the bridge, and the page asking to go back (data = what it passed, or null).
 */
interface ILpwListener {
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    fun onPageFinished(view: WebView?, url: String?)

    fun onGetMessage(obj: JSONObject)

    fun onNavigateBack(data: Any?)
}
