/*
 * Stores a non-null created-cashier body on the activity and then fetches the pay ways; a null
 * body is ignored and nothing is fetched.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CreateCashierEntity

internal class ResponseCreateCashier(private val activity: PaymentActivity) : Function1<CreateCashierEntity.BodyInfo?, Unit> {

    override fun invoke(bodyInfo: CreateCashierEntity.BodyInfo?) {
        if (bodyInfo != null) {
            activity.createCashierEntity = bodyInfo
            activity.fetchQueryPayWay()
        }
    }
}
