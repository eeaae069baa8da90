/*
 * Opens PaymentActivity for a routed action, passing the action's payload bundle along as Intent
 * extras; nothing happens when the holder or its context is null.
 */
package com.ixvelia.welmevel.pay.action

import android.content.Intent
import callback.ActionCall
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import bridge.ActionData
import content.holder.ContextHolder
import kotlin.text.r_2
import urlroute.CallAction2

class PaymentAction : CallAction2 {
    override fun actCall(cxt: ContextHolder?, action: ActionData?, call: ActionCall<Any?>?) {
        cxt?.context?.let { context ->
            val bundle = action?.payload?.toBundle()
            val params = bundle?.getString("params")
            val infoParams = bundle?.getString("infoParams")
            // Only when both keys are missing or empty does it pass a message to r_2.R and return;
            // one non-empty key, such as params alone, is enough to continue.
            if (params.isNullOrEmpty() && infoParams.isNullOrEmpty()) {
                r_2.R("The params cannot be empty!")
                return
            }
            val paymentIntent = Intent()
            paymentIntent.setClass(context, PaymentActivity::class.java)
            paymentIntent.putExtras(bundle)
            context.startActivity(paymentIntent)
        }
    }
}
