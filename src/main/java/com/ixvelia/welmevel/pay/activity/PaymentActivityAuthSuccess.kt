/*
 * Handles a successful auth-pay response: it hides loading, stores the body info, then calls
 * authSuccess on the activity.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.AuthPayEntity

class PaymentActivityAuthSuccess(private val activity: PaymentActivity) :
    Function1<AuthPayEntity.BodyInfo?, Unit> {

    override fun invoke(info: AuthPayEntity.BodyInfo?) {
        activity.loadingDialog.dismiss()
        // A null info throws here, after the dialog has already been dismissed.
        activity.changePayWayInfo = info!!
        activity.authSuccess()
    }
}
