/*
 * Models a serializable response: a status, an optional message and an optional body of nested
 * types holding a title, link text, product line names and product entries.
 */
package com.ixvelia.welmevel.home.entity

/**
 * Every property has a default, so kotlinx.serialization decodes payloads lacking any field; a
 * missing status stays -1.
 */
@kotlinx.serialization.Serializable
class HomeGreatDealBody(
    var status: Int = -1,
    var message: String? = null,
    var body: GreatDealBodyEntity? = null
) {

    /**
     * Both lists default to empty rather than null when the payload omits them.
     */
    @kotlinx.serialization.Serializable
    data class GreatDealBodyEntity(
        var title: String? = null,
        var moreJumpUrl: String? = null,
        var moreText: String? = null,
        var productLineList: List<String> = listOf(),
        var productList: List<GreatDealInfo> = listOf()
    )

    @kotlinx.serialization.Serializable
    data class GreatDealInfo(
        var productId: String? = null,
        var headCornerMark: String? = null,
        var headPicture: String? = null,
        var name: String? = null,
        var price: String? = null,
        var discountPrice: String? = null,
        var detailLinkUrl: String? = null,
        var productLine: String? = null
    )
}
