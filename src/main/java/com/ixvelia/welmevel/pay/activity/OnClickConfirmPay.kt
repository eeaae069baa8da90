/*
 * Confirm-button handler that starts the payment and then reports the card-button click, passing
 * false where the Google Pay handler passes true.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierReporter

internal class OnClickConfirmPay(private val paymentActivity: PaymentActivity) : Function0<Unit> {

    override fun invoke() {
        paymentActivity.startPayment()
        CashierReporter.reportCardButton(paymentActivity.cashierInfo, paymentActivity.createCashierEntity, false)
    }
}
