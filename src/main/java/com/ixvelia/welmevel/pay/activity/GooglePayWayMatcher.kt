/*
 * Predicate that is true when a pay-way code equals GooglePay, ignoring case; a null code never
 * matches.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

object GooglePayWayMatcher : Function1<CashierInfoEntity.PayWayInfo, Boolean> {

    override fun invoke(payWayInfo: CashierInfoEntity.PayWayInfo): Boolean {
        return payWayInfo.payWayCode?.uppercase() == "GooglePay".uppercase()
    }
}
