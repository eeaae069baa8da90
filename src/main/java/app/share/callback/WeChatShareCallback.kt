/*
 * Closes the activity for a WeChat response whose transaction contains "share", such as the
 * "shareimg…" ids set by WeChatImageSharer, and whose command type is 2. The error code does not
 * matter. Any other response leaves the activity open.
 */
package app.share.callback

import android.app.Activity
import android.os.Bundle
import app.services.WxResponseHandler

class WeChatShareCallback : WxResponseHandler {
    override fun handle(activity: Activity, resp: Bundle) {
        val respType = resp.getInt("_wxapi_command_type")
        val respTrans = resp.getString("_wxapi_baseresp_transaction")
        val respCode = resp.getInt("_wxapi_baseresp_errcode")
        if (respTrans != null && respTrans.contains("share")) {
            if (respCode == 0) {
                if (respType == 2) {
                    activity.finish()
                }
            } else if (respType == 2) {
                activity.finish()
            }
        }
    }
}
