/*
 * Failure handler that passes the server message to r_2.R and then finishes the activity. When the
 * message is null or empty, it passes the try-again-later string instead.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.entity.RequestFail
import kotlin.text.r_2
import resource.ResourceUtils

internal class ResponseFailMessage(private val activity: PaymentActivity) : Function1<RequestFail, Unit> {

    override fun invoke(requestFail: RequestFail) {
        val message = requestFail.message
        if (message != null && message.length != 0) {
            r_2.R(requestFail.message)
        } else {
            r_2.R(ResourceUtils.getString(R.string.app_70001_pay_error_again_later, activity))
        }
        activity.finish()
    }
}
