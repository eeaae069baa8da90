/*
 * Confirm action that only opens the pay-status page, with no dismissal or tracking of its own.
 */
package com.ixvelia.welmevel.pay.activity

internal class PaymentConfirmCallback(
    private val activity: PaymentActivity,
) : () -> Unit {
    override fun invoke() {
        activity.openPayStatusPage()
    }
}
