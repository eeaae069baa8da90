/*
 * Same failure report as the other auth-fail callbacks, but for a PaymentFailDialog: it reports
 * with the given status, then dismisses that dialog while the activity stays open.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.dialog.PaymentFailDialog
import com.ixvelia.welmevel.pay.utils.CashierReporter

internal class AuthFailCashierLogAndDismissFail(private val payActivity: PaymentActivity, private val status: Int?, private val failDialog: PaymentFailDialog) : Function0<Unit> {

    override fun invoke() {
        CashierReporter.reportFailurePop(payActivity.cashierInfo, payActivity.createCashierEntity, false, status)
        failDialog.dismiss()
    }
}
