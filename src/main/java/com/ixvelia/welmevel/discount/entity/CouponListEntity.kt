/*
 * Holds a decoded coupon list setup: display texts, images, colors and a jump link, plus a list of
 * coupon items. kotlinx.serialization decodes it, and every property has a default, so keys
 * missing from the input leave null or, for itemList, an empty list. Outside code can reassign
 * only buttonText and title on the outer class.
 */
package com.ixvelia.welmevel.discount.entity

import kotlinx.serialization.Serializable

@Serializable
class CouponListEntity {
    var configId: String? = null
        private set
    var bgImg: String? = null
        private set
    /**
     * Unlike most fields here, this and title have public setters, so callers may overwrite the
     * decoded text.
     */
    var buttonText: String? = null
    var title: String? = null
    var badgeImg: String? = null
        private set
    var receiveType: Int? = null
        private set
    var viewText: String? = null
        private set
    var confirmText: String? = null
        private set
    var detailText: String? = null
        private set
    var copyText: String? = null
        private set
    var copySuccessText: String? = null
        private set
    var cornerMarkImg: String? = null
        private set
    var jumpUrl: String? = null
        private set
    var backColor: String? = null
        private set
    var viewTextColor: String? = null
        private set
    var viewButtonColor: String? = null
        private set
    /**
     * Defaults to an empty list, so input without items gives an empty list rather than null.
     */
    val itemList: List<ItemInfo> = emptyList()

    /**
     * status is read-only, while actualStatus is var, so code can store a separate status next to
     * the decoded one.
     */
    @Serializable
    data class ItemInfo(
        val title: String? = null,
        val batchNo: String? = null,
        val promoTitle: String? = null,
        val promoDetailTitle: String? = null,
        val promotionCode: String? = null,
        val validText: String? = null,
        val validDetailText: String? = null,
        val iconPopUrl: String? = null,
        val iconLocationUrl: String? = null,
        val status: Int? = null,
        var actualStatus: Int? = null,
        val buttonText: String? = null,
        val couponName: String? = null,
        val couponUseRule: String? = null,
        val rulesTitle: String? = null,
        var projectList: List<String>? = null,
        var confirmText: String? = null,
        var couponUseLink: String? = null
    )
}
