/*
 * Handles a failed payment by closing the loading dialog, showing the server message as a toast,
 * reporting a payFail event through DataReporter and, when configured to, finishing the activity.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.welmevel.widget.ToastUtils
import org.json.JSONObject
import app.CommonUtils

internal class PayFailCallback(
    private val activity: PaymentActivity,
) : (RequestFail) -> Unit {
    override fun invoke(result: RequestFail) {
        activity.loadingDialog.dismiss()
        // The message is shown as it comes, with no localized fallback, unlike FailToastCallback.
        ToastUtils.showToast(result.message)
        // The event uses the same id and labels as the paySuccess report and carries the order id,
        // business type, error code and message as a JSON string.
        DataReporter.nativeSend(
            11650,
            "dev_log",
            "收银台支付",
            "payFail",
            JSONObject().apply {
                put("orderId", activity.cashierInfo.orderId)
                put("businessType", activity.cashierInfo.businessType)
                put("errorCode", result.code)
                put("errorMsg", result.message)
                // When networkState is null, isDebug is reported as false.
                put("isDebug", CommonUtils.networkState?.isDebug() ?: false)
            }.toString(),
        )

        // Without finishWithFailMessage the user stays on the cashier after the toast.
        if (activity.finishWithFailMessage) {
            activity.finish()
        }
    }
}
