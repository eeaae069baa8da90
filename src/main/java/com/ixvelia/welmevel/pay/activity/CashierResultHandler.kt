/*
 * Handles three activity callbacks: the Google Pay result, length changes in the card number field
 * and clicks on payment type items. On a successful Google Pay result it reads the token from the
 * payment data JSON, shows the loading dialog and starts risk control with a CashierPayRequest
 * that carries the token, then sends a dev log. Cancel, status 1 and internal error each pass a
 * RequestFail to onPayFailure.
 */
package com.ixvelia.welmevel.pay.activity

import app.adapter.OnItemClickListener
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.welmevel.pay.utils.LengthListener
import com.ixvelia.welmevel.pay.utils.RiskControlHelper
import app.billing.ImageLoader
import app.state.ImageOptions
import org.json.JSONException
import org.json.JSONObject

class CashierResultHandler constructor(val activity: PaymentActivity) :
    ActivityResultCallback<ApiTaskResult<PaymentData>>, LengthListener,
    OnItemClickListener {

    override fun onLengthChanged(length: Int) {
        // Below 9 characters the input icon goes back to the gray card drawable. At 9 or more
        // nothing changes here, so any icon set elsewhere is kept.
        if (length < 9) {
            ImageLoader.load(
                activity.binding.addBankCardInfo.ivBankInputIcon,
                R.drawable.pay_icon_bank_card_gray,
                ImageOptions.DEFAULT
            )
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Passes false together with the clicked position.
        activity.selectedPayType(false, position)
    }


    override fun onActivityResult(result: ApiTaskResult<PaymentData>) {
        // Status codes other than the four listed fall through with no failure callback and no
        // change to waitingGooglePay.
        when (result.status.statusCode) {
            // On SUCCESS with a null result nothing happens, and waitingGooglePay is not
            // cleared.
            CommonStatusCodes.SUCCESS -> result.result?.let {
                activity.waitingGooglePay = false
                val paymentData = it.toJson()
                try {
                    // Any missing key along paymentMethodData, tokenizationData and token throws
                    // JSONException and lands in the catch below.
                    val token = JSONObject(paymentData)
                        .getJSONObject("paymentMethodData")
                        .getJSONObject("tokenizationData")
                        .getString("token")
                    activity.loadingDialog.show()
                    RiskControlHelper.initRiskControl(
                        activity,
                        CashierPayRequest(activity, token)
                    )
                } catch (ignore: JSONException) {
                    ignore.printStackTrace()
                }
                val paramMap = JSONObject()
                paramMap.put("orderId", activity.cashierInfo.orderId)
                paramMap.put("businessType", activity.cashierInfo.businessType)
                paramMap.put("isDebug", AppContextHolder.isDebug())
                // This sits after the try, so the dev log goes out whether or not the token was
                // parsed.
                DataReporter.nativeSend(11650, "dev_log", "支付成功", "GooglePay", paramMap.toString())
            }
            CommonStatusCodes.CANCELED -> activity.onPayFailure(
                RequestFail(
                    result.status.statusCode,
                    "User canceled the payment request."
                )
            )
            // Google Pay reports a failed request with status code 1
            1 -> activity.onPayFailure(
                RequestFail(
                    result.status.statusCode,
                    result.status.statusMessage
                )
            )
            CommonStatusCodes.INTERNAL_ERROR -> activity.onPayFailure(
                RequestFail(
                    result.status.statusCode,
                    "Unexpected Error."
                )
            )
        }
    }
}
