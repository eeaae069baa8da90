/*
 * Stores a newly created cashier and goes on to fetch pay ways; a null result is ignored, so
 * createCashierEntity stays as it was and no fetch starts.
 */
package com.ixvelia.welmevel.pay.activity

import com.ixvelia.welmevel.pay.entity.CreateCashierEntity

internal class CreateCashierCallback(
    private val activity: PaymentActivity,
) : (CreateCashierEntity.BodyInfo?) -> Unit {
    override fun invoke(result: CreateCashierEntity.BodyInfo?) {
        if (result != null) {
            activity.createCashierEntity = result
            activity.fetchQueryPayWay()
        }
    }
}
