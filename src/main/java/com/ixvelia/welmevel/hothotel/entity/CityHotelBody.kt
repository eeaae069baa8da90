/*
 * Models a serialized response holding a status, an optional message and a list of cities, each
 * city nesting a wrapper of popular hotels whose entries may carry promotion info. Every property
 * has a default, so kotlinx.serialization decoding tolerates any omitted field.
 */
package com.ixvelia.welmevel.hothotel.entity

import kotlinx.serialization.Serializable

/**
 * A missing status stays -1 and a missing body becomes an empty list, so callers can iterate body
 * without a null check.
 */
@Serializable
class CityHotelBody(
        var status: Int = -1,
        var message: String? = null,
        var body: List<CityHotelEntity> = emptyList()
) {
    @Serializable
    data class CityHotelEntity(
            var cityId: String? = null,
            var cityName: String? = null,
            var cityType: String? = null,
            var cityNameEn: String? = null,
            var hotelListLinkUrl: String? = null,
            var popularHotelInfo: HotelList = HotelList()
    )

    /**
     * Scores and prices are kept as strings and must be parsed before any arithmetic; starLevel
     * and viewType default to 0 but may still decode as null.
     */
    @Serializable
    data class HotelInfo(
            var hotelId: String? = null,
            var commentMainTag: String? = null,
            var commentScore: String? = null,
            var commentScoreDes: String? = null,
            var commentScoreNew: String? = null,
            var commentScoreDesNew: String? = null,
            var commentScoreTotal: String? = null,
            var areaName: String? = null,
            var hotelName: String? = null,
            var starLevel: Int? = 0,
            var price: String? = null,
            var discountPrice: String? = null,
            var couponPrice: String? = null,
            var currencyPayment: String? = null,
            var afterPayment: String? = null,
            var hotelHeadPicture: String? = null,
            var hotelNameEn: String? = null,
            var promotionSaleInfo: PromotionSaleInfo? = null,
            var hotelDetailLink: String? = null,
            var viewType: Int? = 0
    )

    /**
     * A city with no hotel data gets an empty instance of this wrapper, so its hotel list is empty
     * rather than null.
     */
    @Serializable
    data class HotelList(
            var hotelList: List<HotelInfo> = emptyList()
    )

    @Serializable
    data class PromotionSaleInfo(
            var id: Int? = 0,
            var desc: String? = null
    )
}
