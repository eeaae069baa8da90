/*
 * Google Pay click handler that turns the save switch on, marks the save-card prompt as shown and
 * sets the selected position to 1 before it starts the payment, so startPayment sees those values.
 * It then reports the click with true.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierReporter

internal class OnClickSelectGooglePay(private val paymentActivity: PaymentActivity) : Function0<Unit> {

    override fun invoke() {
        paymentActivity.binding.addBankCardInfo.switchSave.isChecked = true
        paymentActivity.hasShownSaveCardPrompt = true
        paymentActivity.selectedPosition = 1
        paymentActivity.startPayment()
        CashierReporter.reportCardButton(paymentActivity.cashierInfo, paymentActivity.createCashierEntity, true)
    }
}
