package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.vm.CheckoutViewModel

/**
 * The Google Pay test screen's pay button: asks the wallet for a 20 USD payment from the five
 * card networks with the gateway's tokenization parameters, and hands the finished task to the
 * screen's result launcher.
 */
object GooglePayManager {
    fun googlePayButtonClick(viewModel: CheckoutViewModel, activity: GooglePayTestActivity) {
        viewModel.loadPaymentData(
            "20", "USD", "Sample Store Test",
            mapOf("gateway" to "airwallex", "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"),
            listOf("DISCOVER", "AMEX", "JCB", "MASTERCARD", "VISA"),
            false, null
        ).addOnCompleteListener(PaymentResultCallback(activity.paymentLauncher))
    }
}
