/*
 * Starts a Google Pay payment by turning the save-card switch on, marking the save prompt as
 * shown, setting selectedPosition to 1, starting payment and tracking the button click with true.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierTracker

internal class GooglePayCallback(
    private val activity: PaymentActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.addBankCardInfo.switchSave.isChecked = true
        activity.hasShownSaveCardPrompt = true
        activity.selectedPosition = 1
        activity.startPayment()
        CashierTracker.trackCardButton(
            activity.cashierInfo,
            activity.createCashierEntity,
            true,
        )
    }
}
