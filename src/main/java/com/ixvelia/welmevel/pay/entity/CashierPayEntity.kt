/*
 * Holds a cashier payment reply decoded with kotlinx.serialization, where an outer status and
 * message wrap an optional body of payment parameters.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

//{"message":"success",
// "body":{"payInfo":"st_order_no=...","payType":"LAKALA","status":0},
// "status":200}
@Serializable
class CashierPayEntity(
    var status: Int = -1,       //200--成功
    var message: String? = null,

    var body: BodyInfo? = null,
) {
    /**
     * Every field defaults to null, so a body missing any key still decodes.
     */
    @Serializable
    data class BodyInfo(
        var payInfo: String? = null,//拉卡拉支付參數
        var payType: String? = null,//支付類型：LAKALA（拉卡拉）
        var status: Int? = null,//0--成功
    )
}
