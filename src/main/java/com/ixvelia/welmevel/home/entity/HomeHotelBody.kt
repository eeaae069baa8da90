/*
 * Serializable model of a home-page hotel section response, nested three levels: an envelope holds
 * one section, the section holds a list of tabs, and each tab holds hotel product cards. Every
 * property has a default, so JSON fields missing from the input still decode.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * A payload with no status decodes to -1, and one with no body decodes to null.
 */
@Serializable
class HomeHotelBody(
    var status: Int = -1,
    var message: String? = null,
    var body: HomeHotelBodyEntity? = null
) {

    @Serializable
    data class HomeHotelBodyEntity(
        var title: String? = null,
        var subTitle: String? = null,
        var linkText: String? = null,
        var backgroundColor: String? = null,
        var itemList: List<HomeHotelEntity> = emptyList()
    )

    /**
     * A tab whose productList is absent decodes with an empty list rather than null.
     */
    @Serializable
    data class HomeHotelEntity(
        var cityId: Int? = null,
        var tabShowName: String? = null,
        var listLinkUrl: String? = null,
        var selected: Boolean? = null,
        var productList: List<HomeHotelInfo> = emptyList()
    )

    /**
     * starLevel is 0 when absent but can still hold an explicit JSON null.
     */
    @Serializable
    data class HomeHotelInfo(
        var productId : String? = null,
        var headCornerMark : String? = null,
        var headPicture : String? = null,
        var promotionSign : String? = null,
        var promotionIcon : String? = null,
        var name : String? = null,
        var starLevel : Int? = 0,
        var tagName : List<String>? = null,
        var rankType : String? = null,
        var rankContext : String? = null,
        var price : String? = null,
        var discountPrice : String? = null,
        var gcoinDeductionAmount : String? = null,
        var gcoinDeductionDesc : String? = null,
        var gcoinNum : String? = null,
        var detailLinkUrl : String? = null,
    )
}
