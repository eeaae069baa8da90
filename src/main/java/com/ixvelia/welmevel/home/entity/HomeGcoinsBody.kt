/*
 * Serializable model of a response made of a status, a message and an optional body; the body
 * holds a list of tabs, and each tab holds a list of products. Every property has a default, so
 * kotlinx.serialization can decode JSON that leaves out any key.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * When the key is missing, status decodes as -1.
 */
@Serializable
class HomeGcoinsBody(
    var status: Int = -1,
    var message: String? = null,
    var body: HomeGcoinsBodyEntity? = null
) {
    @Serializable
    data class HomeGcoinsBodyEntity(
        var title: String? = null,
        var subTitle: String? = null,
        var backgroundColor: String? = null,
        var itemList: List<HomeGcoinsItemEntity> = emptyList()
    )

    /**
     * selected is nullable, so an absent value stays distinct from false.
     */
    @Serializable
    data class HomeGcoinsItemEntity(
        var tabId: String? = null,
        var tabShowName: String? = null,
        var selected: Boolean? = null,
        var productList: List<HomeGcoinsItemInfo> = emptyList()
    )

    /**
     * Prices and coin amounts are kept as strings. starLevel defaults to 0 rather than null.
     */
    @Serializable
    data class HomeGcoinsItemInfo(
        var productId: String? = null,
        var headCornerMark: String? = null,
        var headPicture: String? = null,
        var promotionSign: String? = null,
        var promotionIcon: String? = null,
        var name: String? = null,
        var starLevel: Int? = 0,
        var tagName: List<String>? = null,
        var rankType: String? = null,
        var rankContext: String? = null,
        var price: String? = null,
        var discountPrice: String? = null,
        var gcoinDeductionAmount: String? = null,
        var gcoinDeductionDesc: String? = null,
        var gcoinNum: String? = null,
        var detailLinkUrl: String? = null,
        var discountRatioCompare: Float? = null,
    )
}
