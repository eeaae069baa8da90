/*
 * Models a kotlinx.serialization payload holding a status code, a message and a list of coupon
 * records made of optional strings.
 */
package com.ixvelia.welmevel.flightentrance.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding treats each as optional; a missing status yields -1.
 */
@Serializable
class FlightCouponEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: List<CouponEntity>? = null
) {
    /**
     * As a data class, records compare by all thirteen fields; any absent field stays null.
     */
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
        var projectList: List<String>? = null
    )
}
