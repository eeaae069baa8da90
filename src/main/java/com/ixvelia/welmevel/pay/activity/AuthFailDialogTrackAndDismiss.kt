/*
 * Click action for a failure dialog that records the failure popup through CashierTracker with the
 * given, possibly null, status and then dismisses only that dialog, leaving the activity open.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierTracker
import com.ixvelia.welmevel.widget.dialog.UniversalDialog

internal class AuthFailDialogTrackAndDismiss(
    private val activity: PaymentActivity,
    private val status: Int?,
    private val dialog: UniversalDialog,
) : () -> Unit {
    override fun invoke() {
        CashierTracker.trackFailurePopup(
            activity.cashierInfo,
            activity.createCashierEntity,
            false,
            status,
        )
        dialog.dismiss()
    }
}
