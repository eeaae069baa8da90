/*
 * Describes, as kotlinx.serialization classes, a paged feed response. A status and message wrap a
 * body that holds page numbers, a next flag, a title and a list of items. Each item carries an
 * integer type and index plus several nullable payload slots (banner list, operate entry, seckill,
 * goomate, hotel, browse data), so one list can mix kinds of cards. Every property has a default,
 * so JSON that omits a key still decodes and leaves that property at its default.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * Description:戈店数据
 */
@Serializable
class StaggeredGridEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyEntity? = null
) {

    /**
     * next defaults to true rather than null, so a body decoded without that key reads as having
     * another page, while pageNo and pageCount stay null.
     */
    @Serializable
    data class BodyEntity(
        var pageNo: Int? = null,
        var pageCount: Int? = null,
        var next: Boolean? = true,
        var title: String? = null,
        var contentList: MutableList<StaggeredEntity>? = null
    )

    /**
     * Nothing here ties type to the payload slot that is filled, and every slot is nullable, so
     * readers must null-check whichever one they use. The item also carries its own pageNo
     * alongside the body's.
     */
    @Serializable
    data class StaggeredEntity(
        var type: Int? = null,
        var index: Int? = null,
        var bannerData: BannerData? = null,
        var hotGoodsData: OperateEntity? = null,
        var seckillData: SecKillEntity? = null,
        var goomateData: GooMateEntity? = null,
        var hotelData: HotelEntity? = null,
        var browseData: BrowseDataEntity? = null,
        var pageNo: Int? = null
    )

    @Serializable
    data class BannerData(
        var bannerList: MutableList<BannerEntity>? = null
    )

    /**
     * BannerEntity and OperateEntity declare the same fields, but they are distinct types and a
     * value of one cannot be passed where the other is expected.
     */
    @Serializable
    data class BannerEntity(
        var id: String? = null,
        var configId: String? = null,
        var ruleId: String? = null,
        var img: ImageEntity? = null,
        var jumpUrl: String? = null,
        var priority: Int? = null,
        var advertisementMark: Int? = null
    )

    @Serializable
    data class OperateEntity(
        var id: String? = null,
        var configId: String? = null,
        var ruleId: String? = null,
        var img: ImageEntity? = null,
        var jumpUrl: String? = null,
        var priority: Int? = null,
        var advertisementMark: Int? = null
    )

    /**
     * Both dimensions are nullable floats, so code that sizes an image from them has to handle
     * their absence.
     */
    @Serializable
    data class ImageEntity(
        var imgUrl: String? = null,
        var high: Float? = null,
        var width: Float? = null
    )

    /**
     * Prices here are strings, unlike HotelEntity.price, which is a Double.
     */
    @Serializable
    data class SecKillEntity(
        var goodsId: String? = null,
        var activityId: String? = null,
        var img: ImageEntity? = null,
        var title: String? = null,
        var subTitle: String? = null,
        var jumpUrl: String? = null,
        var price: String? = null,
        var originPrice: String? = null,//原价
        var startTime: String? = null,
        var discountsLabel: String? = null,//活动备注
        var regionLabel: String? = null//区域标记
    )

    @Serializable
    data class GooMateEntity(
        var id: String? = null,
        var title: String? = null,
        var jumpUrl: String? = null,
        var coverImage: ImageEntity? = null,
        var userAmount: String? = null,
        var avatarList: MutableList<String>? = null,
        var aiRecommend: Int? = null
    )

    /**
     * price is a nullable Double, while priceText and priceDesc hold text. cityId is an Int and
     * elCityId is a String.
     */
    @Serializable
    data class HotelEntity(
        var cityId: Int? = null,
        var elCityId: String? = null,
        var cityName: String? = null,
        var locale: String? = null,
        var hotelId: String? = null,
        var img: ImageEntity? = null,//酒店图片
        var hotelName: String? = null,
        var jumpUrl: String? = null,
        var star: Int? = null,
        var resScore: String? = null,
        var commentCount: Int? = null,
        var commentText: String? = null,
        var price: Double? = null,
        var currency: String? = null,
        var discount: String? = null,
        var priceText: String? = null,
        var priceDesc: String? = null,
        var cityType: Int? = null,
        var hotelDetailLink: String? = null
    )

}
