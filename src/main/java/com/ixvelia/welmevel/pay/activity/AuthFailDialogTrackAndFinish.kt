/*
 * Records the failure popup with the given, possibly null, status through CashierTracker, then
 * finishes the whole activity rather than closing a dialog.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierTracker

internal class AuthFailDialogTrackAndFinish(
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
