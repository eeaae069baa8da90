/*
 * Zero-argument callback that reports the failure through CashierReporter with the given status
 * and then finishes the payment activity.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierReporter

internal class AuthFailCashierLogAction(private val activity: PaymentActivity, private val status: Int?) : Function0<Unit> {

    override fun invoke() {
        CashierReporter.reportFailurePop(activity.cashierInfo, activity.createCashierEntity, false, status)
        activity.finish()
    }
}
