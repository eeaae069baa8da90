/*
 * Holds a kotlinx.serialization model of a response envelope with a status, an optional message
 * and an optional body, whose nested classes below carry display strings, a list of items and an
 * optional journey block. Every property has a default, so decoding leaves any key the input omits
 * at null, -1 or an empty list.
 */
package com.ixvelia.welmevel.discount.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * Status stays -1 and body stays null when the input omits them.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
class ExclusiveOfferListEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyEntity? = null
) {
    /**
     * An absent itemList decodes to an empty list, so it can be iterated without a null check.
     */
    @Serializable
    data class BodyEntity(
        val configId: String? = null,
        val bgImg: String? = null,
        var badgeImg: String? = null,
        var title: String? = null,
        var receiveType: Int? = null,
        val itemList: List<ItemInfo> = emptyList(),
        var jumpUrl: String? = null,
        var buttonText: String? = null,
        var detailText: String? = null,
        var copyText: String? = null,
        var copySuccessText: String? = null,
        var confirmText: String? = null,
        var viewText: String? = null,
        val viewTextColor: String? = null,
        val viewButtonColor: String? = null,
        val iconUrl: String? = null,
        val journey: JourneyInfo? = null
    )

    /**
     * Every field defaults to null, so an item with no keys still decodes.
     */
    @Serializable
    data class ItemInfo(
        var title: String? = null,
        var batchNo: String? = null,
        var promoTitle: String? = null,
        var couponName: String? = null,
        var promotionCode: String? = null,
        var promoDetailTitle: String? = null,
        var validText: String? = null,
        var validDetailText: String? = null,
        var iconPopUrl: String? = null,
        var iconLocationUrl: String? = null,
        var projectName: String? = null,
        var status: Int? = null,
        var actualStatus: Int? = null,
        var buttonText: String? = null,
        var confirmText: String? = null,
        var couponUseLink: String? = null,
        var couponUseRule: String? = null,
        var rulesTitle: String? = null,
        var projectList: List<String>? = null,
        var isApp: Int? = null,
        var isUp: Int? = null,
        var isJump: Int? = null
    )

    /**
     * Each field defaults to null when omitted.
     */
    @Serializable
    data class JourneyInfo(
        val subTitle: String? = null,
        val buttonText: String? = null,
        val buttonBackColor: String? = null
    )
}
