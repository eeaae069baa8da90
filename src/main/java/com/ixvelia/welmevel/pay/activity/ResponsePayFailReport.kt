/*
 * Pay-failure handler that dismisses the loading dialog, passes the server message to r_2.R, and
 * sends a dev_log event with the order id, business type, error code, message and debug flag. It
 * finishes the activity only when finishWithFailMessage is set; otherwise the page stays open.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.pay.entity.RequestFail
import kotlin.text.r_2
import org.json.JSONObject

internal class ResponsePayFailReport(private val activity: PaymentActivity) : Function1<RequestFail, Unit> {

    override fun invoke(requestFail: RequestFail) {
        activity.loadingDialog.dismiss()
        r_2.R(requestFail.message)
        val jsonObject = JSONObject()
        jsonObject.put("orderId", activity.cashierInfo.orderId)
        jsonObject.put("businessType", activity.cashierInfo.businessType)
        jsonObject.put("errorCode", requestFail.code)
        jsonObject.put("errorMsg", requestFail.message)
        jsonObject.put("isDebug", AppContextHolder.isDebug())
        DataReporter.nativeSend(11650, "dev_log", "收银台支付", "payFail", jsonObject.toString())
        if (activity.finishWithFailMessage) {
            activity.finish()
        }
    }
}
