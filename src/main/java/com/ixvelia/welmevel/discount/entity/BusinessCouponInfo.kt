/*
 * Holds decoded coupon data: a list of coupon entries plus optional display texts and colors.
 * Every property has a default, so keys missing from input decode as null or an empty list.
 */
package com.ixvelia.welmevel.discount.entity

import kotlinx.serialization.Serializable

/**
 * Only the two color fields are val; the others can be reassigned after decoding.
 */
@Serializable
class BusinessCouponInfo(
    var couponList: List<CouponEntity> = emptyList(),
    var maxAmountText: String? = null,
    var title: String? = null,
    var viewText: String? = null,
    val viewTextColor: String? = null,
    val viewButtonColor: String? = null,
) {

    /**
     * Data class, so equality compares all thirteen fields; projectList defaults to null, not
     * empty.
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
