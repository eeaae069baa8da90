/*
 * Runnable that shows or hides the page host's native loading indicator according to the flag and
 * logs each choice. Nothing happens when the API has no page host.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.web.WebLog

/**
 * 隐藏或显示全局loading框
 */
class PageLoadingTask internal constructor(private val api: UtilsApi, private val showLoadingFlag: Boolean) : Runnable {
    override fun run() {
        val pageHost = api.pageHost
        if (pageHost != null) {
            if (showLoadingFlag) {
                WebLog.e("BaseJavaApi", "setPageLoading show")
                pageHost.showNativeLoading()
            } else {
                WebLog.e("BaseJavaApi", "setPageLoading hide")
                pageHost.hideNativeLoading()
            }
        }
    }

}
