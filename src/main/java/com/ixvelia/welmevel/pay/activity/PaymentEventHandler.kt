package com.ixvelia.welmevel.pay.activity

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.welmevel.pay.utils.LengthListener
import com.ixvelia.welmevel.pay.utils.RiskControlHelper
import org.json.JSONObject

/**
 * The cashier's event handler: the Google Pay sheet's result, the card number's length (a BIN
 * of six digits asks for the card brand) and a tap on another pay way.
 */
class PaymentEventHandler(private val activity: PaymentActivity) :
    ActivityResultCallback<ApiTaskResult<PaymentData>>, LengthListener,
    BaseQuickAdapter.OnItemClickListener<CashierInfoEntity.PayWayInfo> {

    /** A paid sheet hands its token to the cashier pay; anything else is a Google Pay failure. */
    override fun onActivityResult(result: ApiTaskResult<PaymentData>) {
        val data = result.result
        if (result.status.statusCode == CommonStatusCodes.SUCCESS && data != null) {
            val token = JSONObject(data.toJson()).getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData").getString("token")
            activity.loadingDialog.show()
            RiskControlHelper.initRiskControl(activity) { device ->
                activity.paymentViewModel.cashierPay(activity.buildPayReqBody(token, device))
            }
        } else {
            activity.onPayFailure(RequestFail(result.status.statusCode, result.status.statusMessage))
        }
    }

    /** "1234 56" (length 7 with the group space) holds the six BIN digits. */
    override fun onLengthChanged(length: Int) {
        if (length == 7) activity.queryBankOrganize(false)
    }

    override fun onClick(adapter: BaseQuickAdapter<CashierInfoEntity.PayWayInfo, *>, view: View, position: Int) {
        activity.selectedPayType(false, position)
    }
}
