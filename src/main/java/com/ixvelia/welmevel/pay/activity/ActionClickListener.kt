/*
 * Click handler whose behaviour depends on a fixed index given at construction. For index 0 it
 * builds a Google Pay payment data request through the activity's view model. Once that task
 * completes, PaymentResultCallback hands it to the activity's payment launcher.
 */
package com.ixvelia.welmevel.pay.activity

import android.view.View
import com.ixvelia.welmevel.pay.vm.CheckoutViewModel

class ActionClickListener(private val activity: GooglePayTestActivity, private val index: Int) :
    View.OnClickListener {

    // index 0 starts the Google Pay request, any other index closes the screen
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                var paymentSupported = activity.paymentSupported
                // If the activity reports payments as unsupported, the click does nothing.
                if (paymentSupported) {
                    val task = (activity.viewModel as CheckoutViewModel)
                        .loadPaymentData(
                            "20", "USD", "Sample Store Test",
                            mapOf("gateway" to "airwallex", "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"),
                            listOf("DISCOVER", "AMEX", "JCB", "MASTERCARD", "VISA"),
                            false, null
                        )
                    // The listener only forwards the finished task; the outcome is handled
                    // wherever the launcher delivers its result.
                    task.addOnCompleteListener(PaymentResultCallback(activity.paymentLauncher))
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
