/*
 * Keeps pay ways whose code, compared case-insensitively, is none of AlipayHk, PayPal, GooglePay
 * or PayMe; a null code passes the filter.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CashierInfoEntity

object OtherPayWayFilter : Function1<CashierInfoEntity.PayWayInfo, Boolean> {

    override fun invoke(payWayInfo: CashierInfoEntity.PayWayInfo): Boolean {
        val payWayCode = payWayInfo.payWayCode?.uppercase()
        return payWayCode != "AlipayHk".uppercase() && payWayCode != "PayPal".uppercase() && payWayCode != "GooglePay".uppercase() && payWayCode != "PayMe".uppercase()
    }
}
