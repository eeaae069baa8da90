/*
 * Closes the activity's loading dialog, then passes the failure's code and message to the
 * activity's authFail handler.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.RequestFail

class AuthFailHandler(private val activity: PaymentActivity) : Function1<RequestFail, Unit> {

    override fun invoke(fail: RequestFail) {
        activity.loadingDialog.dismiss()
        activity.authFail(fail.code, fail.message)
    }
}
