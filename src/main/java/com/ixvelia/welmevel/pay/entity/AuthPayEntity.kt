/*
 * Models a serializable payment authorization response. Its status defaults to -1, and its
 * optional body holds trade and verification details.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 * 鉴权支付
 */
@Serializable
class AuthPayEntity(
    var status:Int = -1,
    var message:String? = null,
    var body:BodyInfo? = null
) {
    @Serializable
    data class BodyInfo(
        var tradeNo:String? = null,
        var payInfo:String? = null,
        var status:String? = null,
        var nextVerifyType:String? = null
    )
}
