/*
 * Shows or hides the native loading indicator of the api's navigation host, depending on the flag.
 * With no host it does nothing.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.web.INavigationAction
import com.ixvelia.welmevel.web.WebLog

class SetPageLoadingTask(private val api: UtilsApi, private val showLoadingFlag: Boolean) : Runnable {
    override fun run() {
        val nativeLoadingHost: INavigationAction? = api.nativeLoadingHost
        if (null != nativeLoadingHost) {
            if (showLoadingFlag) {
                // Both branches log at error level under the same tag, so show and hide calls can
                // be traced in logs filtered to errors.
                WebLog.e("BaseJavaApi", "setPageLoading show")
                nativeLoadingHost.showNativeLoading()
            } else {
                WebLog.e("BaseJavaApi", "setPageLoading hide")
                nativeLoadingHost.hideNativeLoading()
            }
        }
    }
}
