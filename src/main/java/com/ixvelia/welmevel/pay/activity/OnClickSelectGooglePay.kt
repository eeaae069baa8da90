package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.utils.CashierReporter

internal class OnClickSelectGooglePay(private val paymentActivity: PaymentActivity) : Function0<Unit> {

    override fun invoke() {
        // Save-card and the prompt flag are set before startPayment so that it sees both.
        paymentActivity.binding.cardInputLayout.cbSaveCard.isChecked = true
        paymentActivity.hasShownSaveCardPrompt = true
        paymentActivity.selectedIndex = 1
        paymentActivity.startPayment()
        CashierReporter.instance.reportCardButton(paymentActivity.cashierInfo, paymentActivity.createCashierInfo, true)
    }
}
