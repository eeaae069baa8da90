/*
 * When the share dialog appears, schedules ShareSuccessCallbackTask on UtilsApi.mHandler to run
 * 100 ms later.
 */
package com.ixvelia.welmevel.web.jsapi

import android.content.DialogInterface

class ShareDialogShowListener(val task: ShareDialogTask) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        UtilsApi.mHandler.postDelayed(ShareSuccessCallbackTask(this), 100)
    }
}
