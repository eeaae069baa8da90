/*
 * Pay-response handler that dismisses the loading dialog, acts on the returned pay type, and then
 * sends a paySuccess dev_log event, even for a null body. Pay type "1" carries a link in payInfo
 * and marks that payment confirmation is needed; pay type "4" opens the status page only when
 * Google Pay was selected.
 */
package com.ixvelia.welmevel.pay.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.entity.CashierPayEntity
import kotlin.reflect.full.a_2
import kotlin.text.q_2
import kotlin.text.r_2
import org.json.JSONObject
import resource.ResourceUtils

internal class ResponsePaySuccess(private val activity: PaymentActivity) : Function1<CashierPayEntity.BodyInfo?, Unit> {

    override fun invoke(bodyInfo: CashierPayEntity.BodyInfo?) {
        activity.loadingDialog.dismiss()
        if (bodyInfo != null) {
            val payType = bodyInfo.payType
            if (payType == "1") {
                activity.needPaymentConfirmation = true
                // A null payInfo becomes an empty string, so the checks below never see null.
                val targetUrl = bodyInfo.payInfo ?: ""
                if (q_2.x0(targetUrl, "http", false)) {
                    a_2.U(targetUrl).b(activity)
                } else if (!q_2.x0(targetUrl, "http", false) && q_2.x0(targetUrl, "://", false)) {
                    // Hand non-web links over to the app that handles the scheme
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(targetUrl))
                    intent.addFlags(268435456)
                    try {
                        // The intent is started only when some activity resolves it; otherwise
                        // nothing happens and no message is shown.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else {
                    // Links that fail both checks get the pay-parameter error string instead of
                    // being opened.
                    r_2.R(ResourceUtils.getString(R.string.app_70001_pay_parameter_error, activity))
                }
            } else if (payType == "4" && activity.selectedGooglePay) {
                activity.openPayStatusPage()
            }
        }
        // Runs for every response; the reported payType is null when the body is null.
        val jsonObject = JSONObject()
        jsonObject.put("orderId", activity.cashierInfo.orderId)
        jsonObject.put("businessType", activity.cashierInfo.businessType)
        jsonObject.put("payType", bodyInfo?.payType)
        jsonObject.put("isDebug", AppContextHolder.isDebug())
        DataReporter.nativeSend(11650, "dev_log", "收银台支付", "paySuccess", jsonObject.toString())
    }
}
