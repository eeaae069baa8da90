package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierReporter

internal class AuthFailCashierLogAndFinish(private val payActivity: PaymentActivity, private val status: Int?) : Function0<Unit> {

    override fun invoke() {
        // Reports the same way as the dismiss variants, but ends the activity instead of closing a
        // dialog.
        CashierReporter.instance.reportFailurePop(payActivity.cashierInfo, payActivity.createCashierInfo, false, status)
        payActivity.finish()
    }
}
