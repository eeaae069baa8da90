/*
 * Serializable response for discount activity data: status, message and an optional body with
 * discount text and filter code.
 */
package com.ixvelia.welmevel.hotelentrance.entity

import kotlinx.serialization.Serializable

/**
 * 优惠活动相关数据接收类
 * */
@Serializable
class HotelDiscountInfoEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null
) {

    @Serializable
    data class BodyInfo(
        var discountText: String? = null,
        var filterCode: String? = null
    )
}
