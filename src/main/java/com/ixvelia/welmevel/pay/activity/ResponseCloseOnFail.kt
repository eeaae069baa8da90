/*
 * Failure handler that takes the server message and passes it to r_2.R, clears the cashier order
 * detail, and closes the activity. Only a null message falls back to the try-again-later string;
 * an empty message is passed as it is.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.entity.RequestFail
import kotlin.text.r_2
import resource.ResourceUtils

internal class ResponseCloseOnFail(private val activity: PaymentActivity) : Function1<RequestFail, Unit> {

    override fun invoke(requestFail: RequestFail) {
        var message = requestFail.message
        if (message == null) {
            message = ResourceUtils.getString(R.string.app_70001_pay_error_again_later, activity)
        }
        r_2.R(message)
        activity.cashierInfo.orderDetail = null
        activity.closeActivity()
    }
}
