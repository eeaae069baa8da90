/*
 * Stores the cashier info body on the activity and applies it; a null body throws at the non-null
 * assertion.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

internal class ResponseCashierInfo(private val activity: PaymentActivity) : Function1<CashierInfoEntity.BodyInfo?, Unit> {

    override fun invoke(bodyInfo: CashierInfoEntity.BodyInfo?) {
        activity.cashierInfo = bodyInfo!!
        activity.setCashierInfo()
    }
}
