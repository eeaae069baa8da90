/*
 * Shows a failure toast and then finishes the activity in every case.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.R as AppResourceIds
import com.ixvelia.welmevel.pay.entity.RequestFail
import com.ixvelia.welmevel.widget.ToastUtils
import app.util.AppUtils

internal class FailToastCallback(
    private val activity: PaymentActivity,
) : (RequestFail) -> Unit {
    override fun invoke(result: RequestFail) {
        // isNullOrEmpty also routes an empty message to the localized retry-later text, whereas
        // CashierInfoFailCallback's ?: catches only null.
        if (result.message.isNullOrEmpty()) {
            ToastUtils.showToast(AppUtils.getLocalizedString(AppResourceIds.string.app_70001_pay_error_again_later, activity))
        } else {
            ToastUtils.showToast(result.message)
        }
        activity.finish()
    }
}
