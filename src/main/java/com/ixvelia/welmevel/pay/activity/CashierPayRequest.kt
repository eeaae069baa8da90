/*
 * Receives the device string, has the activity build the pay body from it and the Google Pay
 * token, then sends the cashier pay.
 */
package com.ixvelia.welmevel.pay.activity

internal class CashierPayRequest(private val paymentActivity: PaymentActivity, private val googlePayToken: String) : Function1<String, Unit> {

    override fun invoke(it: String) {
        val payOrderBodyRequest = paymentActivity.buildPayReqBody(googlePayToken, it)
        paymentActivity.paymentViewModel.cashierPay(payOrderBodyRequest)
    }
}
