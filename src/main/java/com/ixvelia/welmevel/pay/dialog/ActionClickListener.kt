/*
 * Handles a click on one of the order-details dialog's actions, with the behavior chosen by the
 * action code passed in. Action 0 records a tracking event and closes the dialog. Action 1 records
 * the event and also finishes the payment activity. Any other value opens the feedback form page
 * through the router. Every branch ends by dismissing the dialog.
 */
package com.ixvelia.welmevel.pay.dialog

import android.os.Bundle
import android.view.View
import app.CommonUtils
import com.ixvelia.welmevel.pay.utils.CashierTracker
import router.Router

class ActionClickListener(
    val dialog: OrderDetailsDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // If there is no activity, the tracking call is skipped, but the dialog is still
                // dismissed.
                dialog.paymentActivityRef?.activity?.let { activity ->
                    CashierTracker.trackDetailPopup(activity.cashierInfo, activity.createCashierEntity, false)
                }
                dialog.dismiss()
            }
            1 -> {
                dialog.paymentActivityRef?.activity?.let { activity ->
                    CashierTracker.trackDetailPopup(activity.cashierInfo, activity.createCashierEntity, true)
                    // finish() sits inside let, so with no activity only the dialog closes.
                    activity.finish()
                }
                dialog.dismiss()
            }
            else -> {
                // If networkState is null, the base URL falls back to an empty string before the
                // feedback path is appended.
                var baseUrl = CommonUtils.networkState?.baseUrl() ?: ""
                baseUrl += "pbase/feedback/FeedbackForm"
                val request = Router.create("web", "home")
                val bundle = Bundle()
                bundle.putString("url", baseUrl)
                request.withBundle(bundle)
                request.start(dialog.context)
                dialog.dismiss()
            }
        }
    }

}
