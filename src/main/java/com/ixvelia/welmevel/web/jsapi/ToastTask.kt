/*
 * Shows a toast styled by style: error, warning, success and loading each have their own call, and
 * any other value gets a plain toast. Every Throwable, such as one from a null msg on the plain
 * path, is caught and printed.
 */
package com.ixvelia.welmevel.web.jsapi

import com.ixvelia.welmevel.widget.ToastUtils

class ToastTask internal constructor(private val api: UtilsApi, private val style: String?, private val msg: String?) :
    Runnable {
    override fun run() {
        try {
            when (style) {
                "error" -> ToastUtils.showErrorToast(msg)
                "warning" -> ToastUtils.showToastInternal(msg, 0, 3)
                "success" -> ToastUtils.showSuccessToast(msg)
                "loading" -> ToastUtils.showToastInternal(msg, 0, 4)
                else -> ToastUtils.showToast(msg!!)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
