/*
 * Starts payment from the card form, then records the card-button click with false, the flag that
 * GooglePayCallback passes as true.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierTracker

internal class CardPaySubmitCallback(
    private val activity: PaymentActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startPayment()
        CashierTracker.trackCardButton(
            activity.cashierInfo,
            activity.createCashierEntity,
            false,
        )
    }
}
