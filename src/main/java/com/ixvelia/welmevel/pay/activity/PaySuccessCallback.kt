/*
 * Handles a cashier-pay response by closing the loading dialog, acting on the payType of a
 * non-null result, and then reporting a paySuccess event in every case, null result included.
 */
package com.ixvelia.welmevel.pay.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.pay.R as AppResourceIds
import com.ixvelia.welmevel.pay.entity.CashierPayEntity
import com.ixvelia.welmevel.widget.ToastUtils
import app.util.AppUtils
import app.CommonUtils
import router.Router
import org.json.JSONObject

internal class PaySuccessCallback(
    private val activity: PaymentActivity,
) : (CashierPayEntity.BodyInfo?) -> Unit {
    override fun invoke(result: CashierPayEntity.BodyInfo?) {
        activity.loadingDialog.dismiss()
        if (result != null) {
            if (result.payType == "1") {
                // This flag is set before the payInfo checks, so it stays set even when payInfo is
                // unusable and only the error toast appears.
                activity.needPaymentConfirmation = true

                // A null payInfo becomes "", which contains neither "http" nor "://" and so falls
                // through to the parameter-error toast.
                val payInfo = result.payInfo ?: ""
                if (payInfo.contains("http")) {
                    Router.route(payInfo).navigate(activity)
                } else if (!payInfo.contains("http") && payInfo.contains("://")) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(payInfo)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        // resolveActivity returns null when no installed app handles the link; in
                        // that case nothing opens and no toast is shown.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.showToast(AppUtils.getLocalizedString(AppResourceIds.string.app_70001_pay_parameter_error, activity))
                }
            } else if (result.payType == "4" && activity.selectedGooglePay) {
                activity.openPayStatusPage()
            }
        }

        DataReporter.nativeSend(
            11650,
            "dev_log",
            "收银台支付",
            "paySuccess",
            JSONObject().apply {
                put("orderId", activity.cashierInfo.orderId)
                put("businessType", activity.cashierInfo.businessType)
                // When result is null this puts null, and org.json's put removes the key, so the
                // report has no payType field.
                put("payType", result?.payType)
                put("isDebug", CommonUtils.networkState?.isDebug() ?: false)
            }.toString(),
        )
    }
}
