/*
 * Records the failure popup with the given status, like the other auth-fail actions, but closes
 * the popup through a PaymentFailDialogHelper instead of a UniversalDialog, so the activity stays
 * open.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.dialog.PaymentFailDialogHelper
import com.ixvelia.welmevel.pay.utils.CashierTracker

internal class AuthFailHelperTrackAndDismiss(
    private val activity: PaymentActivity,
    private val status: Int?,
    private val helper: PaymentFailDialogHelper,
) : () -> Unit {
    override fun invoke() {
        CashierTracker.trackFailurePopup(
            activity.cashierInfo,
            activity.createCashierEntity,
            false,
            status,
        )
        helper.dismiss()
    }
}
