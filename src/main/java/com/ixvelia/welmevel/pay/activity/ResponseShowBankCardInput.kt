package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.RequestFail

/**
 * Failure handler that ignores the failure details and only shows the add-bank-card input on the
 * activity.
 */
internal class ResponseShowBankCardInput(private val paymentActivity: PaymentActivity) : Function1<RequestFail, Unit> {

    override fun invoke(requestFail: RequestFail) {
        paymentActivity.showAddBankCardInput()
    }
}
