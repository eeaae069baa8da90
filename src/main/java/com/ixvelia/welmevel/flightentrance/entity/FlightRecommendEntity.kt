/*
 * Models a flight-recommendation response for kotlinx.serialization, where a status code and
 * message wrap an optional Body whose list holds one FlightRecommend per route. Every property has
 * a default, so a key missing from the input decodes to 0 or null instead of failing.
 */
package com.ixvelia.welmevel.flightentrance.entity

import kotlinx.serialization.Serializable

@Serializable
class FlightRecommendEntity {

    /**
     * status : 状态码
     * message : 状态码对应的信息
     * body : 业务数据
     */

    var status: Int = 0
    var message: String? = null
    /**
     * Stays null when the response has no body, so callers must null-check it and its
     * flightRecommendList before reading routes.
     */
    var body: Body? = null

    @Serializable
    data class Body(
        var title: String? = null,
        var hintText: String? = null,
        var flightRecommendList: List<FlightRecommend>? = null)

    /**
     * Price, date and offer flag are all held as plain strings, so any parsing or formatting falls
     * to the consumer.
     */
    @Serializable
    data class FlightRecommend(
        /**
         * 起飞城市三字码
         */
        var depCityCode: String? = null,
        /**
         *  到达城市三字码
         */
        var desCityCode: String? = null,
        /**
         *  起飞城市
         */
        var depCityName: String? = null,
        /**
         *  到达城市
         */
        var desCityName: String? = null,
        /**
         *  参考价格
         */
        var price: String? = null,
        /**
         *  当前日期
         */
        var nowDate: String? = null,
        /**
         * pc查询跳转url
         */
        var pcJumpUrl: String? = null,
        /**
         *  手机分销及手机版查询url
         */
        var distributionOrMJumpUrl: String? = null,
        /**
         *  app查询url
         */
        var appJumpUrl: String? = null,
        /**
         *  是否独家优惠
         */
        var exclusiveOffer: String? = null,
        /**
         *  航线类型
         */
        var direction: String? = null,
        /**
         *  舱位类型
         */
        var cabin: String? = null)
}
