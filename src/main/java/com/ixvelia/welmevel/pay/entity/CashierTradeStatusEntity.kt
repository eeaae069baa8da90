/*
 * Serializable response model for a cashier trade status query, holding a status code and message
 * around an optional body of trade identifiers, status, redirect URLs and amounts.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 * Fields missing from the decoded payload keep their defaults: status becomes -1, while message
 * and body become null.
 */
@Serializable
class CashierTradeStatusEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: CashierTradeStatusInfo? = null
) {

    //订单状态查询
    @Serializable
    data class CashierTradeStatusInfo(
        var tradeNo: String? = null,
        var projectSerialId: String? = null,
        var tradeStatus: String? = null,
        var orderId: String? = null,
        var successUrl: String? = null,
        var cancelUrl: String? = null,
        var paidAmt: Int? = null,
        var unpaidAmt: Int? = null
    )
}
