/*
 * Stores the fetched cashier info and refreshes the screen; result!! throws on a null body, so
 * null never reaches cashierInfo.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

internal class CashierInfoCallback(
    private val activity: PaymentActivity,
) : (CashierInfoEntity.BodyInfo?) -> Unit {
    override fun invoke(result: CashierInfoEntity.BodyInfo?) {
        activity.cashierInfo = result!!
        activity.setCashierInfo()
    }
}
