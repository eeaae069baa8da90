/*
 * Handles a failed auth request by closing the activity's loading dialog and passing the failure's
 * code and message to authFail.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.RequestFail

internal class AuthFailCallback(
    private val activity: PaymentActivity,
) : (RequestFail) -> Unit {
    override fun invoke(result: RequestFail) {
        activity.loadingDialog.dismiss()
        activity.authFail(result.code, result.message)
    }
}
