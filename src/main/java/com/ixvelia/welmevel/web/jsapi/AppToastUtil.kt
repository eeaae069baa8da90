package com.ixvelia.welmevel.web.jsapi

import android.content.Context
import com.ixvelia.welmevel.widget.ToastUtils

/** The page's toast styles ("default", "fail", "success") shown through the app's toaster. */
object AppToastUtil {
    fun normalT(context: Context?, msg: String?) = ToastUtils.showToast(msg)

    fun errorT(context: Context?, msg: String?) = ToastUtils.showErrorToast(msg)

    fun successT(context: Context?, msg: String?) = ToastUtils.showSuccessToast(msg)
}
