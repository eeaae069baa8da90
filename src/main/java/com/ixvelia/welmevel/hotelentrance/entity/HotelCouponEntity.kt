package com.ixvelia.welmevel.hotelentrance.entity

import kotlinx.serialization.Serializable

/**
 *  @desc 酒店优惠券的实体类
 */
@Serializable
class HotelCouponEntity(
        var status: Int = -1,
        var message: String? = null,
        var body: List<CouponEntity>? = null){


    // 酒店优惠券列表的实体类
    @Serializable
    data class CouponEntity(
            var couponInfo: String? = null,
            var unUseTip: String? = null,
            var couponCode: String? = null,
            var promotionCode: String? = null,
            var couponName: String? = null,
            var couponValidTime: String? = null,
            var couponSimpleRule: String? = null,
            var couponUseRule: String? = null,
            var couponUseLink: String? = null,
            var orderDetailLink: String? = null,
            var orderId: String? = null,
            var icon: String? = null,
            var projectList: List<String>? = null)
}
