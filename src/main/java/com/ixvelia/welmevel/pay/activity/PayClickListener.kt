/*
 * Handles the two buttons of the Google Pay test screen, with the constructor's kind deciding the
 * action. Kind 0 asks the activity's CheckoutViewModel to load payment data for a fixed amount,
 * currency, gateway and card network list. The completion of that request goes to a
 * PaymentResultCallback built with the activity's paymentLauncher, which handles the result.
 */
package com.ixvelia.welmevel.pay.activity

import android.view.View
import com.ixvelia.welmevel.pay.vm.CheckoutViewModel

class PayClickListener(private val activity: GooglePayTestActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 starts a payment; any other value, such as 1 or -1, falls to the else branch and
        // finishes the activity.
        when (kind) {
            // Pay button: request Google Pay payment data when supported
            0 -> {
                // When paymentSupported is false the click does nothing and shows no message; the
                // cast below throws if viewModel is not a CheckoutViewModel.
                if (activity.paymentSupported) {
                    (activity.viewModel as CheckoutViewModel)
                        .loadPaymentData(
                            "20",
                            currencyCode = "USD",
                            appName = "Sample Merchant Test",
                            gatewayParametersMap = mapOf(
                                "gateway" to "airwallex",
                                "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"
                            ),
                            allowedCardNetworksList = listOf(
                                "DISCOVER",
                                "AMEX",
                                "JCB",
                                "MASTERCARD",
                                "VISA"
                            ),
                            false,
                            null,
                        ).addOnCompleteListener(
                            PaymentResultCallback(activity.paymentLauncher)
                        )
                }
            }
            // Back button
            else -> {
                activity.finish()
            }
        }
    }
}
