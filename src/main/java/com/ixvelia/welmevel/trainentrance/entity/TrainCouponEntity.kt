/*
 * Models a serializable response holding a status code, an optional message and an optional list
 * of coupon records with text, rule, link and order fields.
 */
package com.ixvelia.welmevel.trainentrance.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input missing any of them;
 * status then stays -1.
 */
@Serializable
class TrainCouponEntity(
    var status: Int = -1,
    var message: String? = null,
    var body:  List<CouponEntity>? = null,
) {


    /**
     * All fields default to null, so keys absent from the input decode as null.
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
        var projectList: List<String>? = null,

        )
}
