/*
 * Receives a token and submits a cashier payment whose body combines that token with the Google
 * Pay token captured at construction.
 */
package com.ixvelia.welmevel.pay.activity

internal class CashierPayCallback(
    private val activity: PaymentActivity,
    private val googlePayToken: String,
) : (String) -> Unit {
    override fun invoke(token: String) {
        activity.paymentViewModel.cashierPay(
            activity.buildPayReqBody(googlePayToken, token),
        )
    }
}
