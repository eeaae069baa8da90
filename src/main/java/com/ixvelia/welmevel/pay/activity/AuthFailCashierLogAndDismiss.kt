/*
 * Callback for a UniversalDialog button that reports the failure with the given status, which may
 * be null, then dismisses only that dialog and leaves the activity open.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierReporter
import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class AuthFailCashierLogAndDismiss(private val payActivity: PaymentActivity, private val status: Int?, private val dialog: UniversalDialog) : Function0<Unit> {

    override fun invoke() {
        CashierReporter.reportFailurePop(payActivity.cashierInfo, payActivity.createCashierEntity, false, status)
        dialog.dismiss()
    }
}
