/*
 * Reports the failure with the given status through CashierReporter and then finishes the payment
 * activity, which ends the cashier flow.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierReporter

internal class AuthFailCashierLogAndFinish(private val payActivity: PaymentActivity, private val status: Int?) : Function0<Unit> {

    override fun invoke() {
        CashierReporter.reportFailurePop(payActivity.cashierInfo, payActivity.createCashierEntity, false, status)
        payActivity.finish()
    }
}
