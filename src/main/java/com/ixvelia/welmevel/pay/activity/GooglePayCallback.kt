package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierTracker

internal class GooglePayCallback(
    private val activity: PaymentActivity,
) : () -> Unit {
    override fun invoke() {
        // Forces save-card on and marks the prompt shown before submitting, so submitPayment sees
        // these values.
        activity.getBinding().layoutCardInput.cbSaveCard.isChecked = true
        activity.saveCardPromptShown = true
        activity.pendingRetryCount = 1
        activity.submitPayment()
        CashierTracker.trackCardButton(
            activity.cashierInfo,
            activity.createCashierInfo,
            true,
        )
    }
}
