/*
 * Button callback that opens the pay status page through the payment activity.
 */
package com.ixvelia.welmevel.pay.activity

internal class PaymentConfirmationOpenStatus(private val paymentActivity: PaymentActivity) : Function0<Unit> {

    override fun invoke() {
        paymentActivity.openPayStatusPage()
    }
}
