/*
 * Dismisses the loading dialog, stores the body as the activity's changePayWayInfo, then calls
 * authSuccess; a null body throws after the dialog is dismissed.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.AuthPayEntity

class AuthSuccessHandler(private val activity: PaymentActivity) : Function1<AuthPayEntity.BodyInfo?, Unit> {

    override fun invoke(bodyInfo: AuthPayEntity.BodyInfo?) {
        activity.loadingDialog.dismiss()
        activity.changePayWayInfo = bodyInfo!!
        activity.authSuccess()
    }
}
