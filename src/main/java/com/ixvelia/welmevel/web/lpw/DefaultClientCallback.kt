/*
 * Receives page events from the web view clients, plus back and message calls from JavaScript, and
 * passes each one to every registered ILpwListener after the base class has handled it. Listeners
 * live in a copy-on-write list, so adding or removing one during an event affects only later
 * events.
 */
package com.ixvelia.welmevel.web.lpw

import android.graphics.Bitmap
import android.webkit.WebView
import com.ixvelia.welmevel.web.preload.ABSWebImpl
import com.ixvelia.web.INavigationAction
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 预加载web请求数据回调
 */
class DefaultClientCallback : ABSWebImpl(), INavigationAction {

    /**
     * Iterated over a snapshot by each event, so listeners may be added or removed from any
     * thread, including from inside a callback.
     */
    private val listeners: MutableList<ILpwListener> = CopyOnWriteArrayList()

    fun addLwpListener(listener: ILpwListener) {
        listeners.add(listener)
    }

    fun removeLwpListener(listener: ILpwListener) {
        listeners.remove(listener)
    }

    fun clearListener() {
        listeners.clear()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listeners.forEach { lpw ->
            lpw.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listeners.forEach { lpw ->
            lpw.onPageFinished(view, url)
        }
    }

    /**
     * A back navigation through goBack reports null data to listeners, whereas onNavBack passes on
     * the page's data.
     */
    override fun goBack() {
        super.goBack()
        listeners.forEach { lpw ->
            lpw.onNavigateBack(null)
        }
    }

    fun onNavBack(data: Any?) {
        listeners.forEach { lpw ->
            lpw.onNavigateBack(data)
        }
    }

    /**
     * Delivers a message posted by the page to every listener in registration order.
     */
    fun onPostMessage(obj: JSONObject) {
        listeners.forEach { lpw ->
            lpw.onGetMessage(obj)
        }
    }
}
