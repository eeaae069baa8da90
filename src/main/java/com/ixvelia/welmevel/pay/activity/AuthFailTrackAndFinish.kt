/*
 * Records the failure popup with the given, possibly null, status through CashierTracker and then
 * finishes the activity instead of only dismissing a popup.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierTracker

internal class AuthFailTrackAndFinish(
    private val activity: PaymentActivity,
    private val status: Int?,
) : () -> Unit {
    override fun invoke() {
        CashierTracker.trackFailurePopup(
            activity.cashierInfo,
            activity.createCashierEntity,
            false,
            status,
        )
        activity.finish()
    }
}
