/*
 * On a failed cashier-info fetch, it shows a toast, clears the order detail and closes the
 * activity.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R as AppResourceIds
import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.welmevel.widget.ToastUtils
import app.util.AppUtils

internal class CashierInfoFailCallback(
    private val activity: PaymentActivity,
) : (RequestFail) -> Unit {
    override fun invoke(result: RequestFail) {
        // Falls back to the localized retry-later text only when the message is null.
        ToastUtils.showToast(result.message ?: AppUtils.getLocalizedString(AppResourceIds.string.app_70001_pay_error_again_later, activity))
        activity.cashierInfo.orderDetail = null
        activity.closeActivity()
    }
}
