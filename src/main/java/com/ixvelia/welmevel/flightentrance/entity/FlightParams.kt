/*
 * Mutable set of flight search parameters: origin and destination names, codes and international
 * flags, dates, passenger counts and cabin type. Every field is a nullable String, including the
 * counts and flags, so Int counts such as the passenger dialog's must be turned into text to be
 * stored here.
 */
package com.ixvelia.welmevel.flightentrance.entity

class FlightParams {

    /**
     * 出发城市的名称
     */
    var fromCityName: String? = null

    /**
     * 出发城市的三字码
     */
    var fromCityCode: String? = null

    /**
     * 出发机场的名称
     */
    var fromAirportName: String? = null

    /**
     * 出发机场的三字码
     */
    var fromAirportCode: String? = null

    /**
     * 是否国际出发
     */
    var fromIsInter: String? = null

    /**
     * 抵达城市的名称
     */
    var toCityName: String? = null

    /**
     * 抵达城市的三字码
     */
    var toCityCode: String? = null

    /**
     * 抵达机场的名称
     */
    var toAirportName: String? = null

    /**
     * 抵达机场的三字码
     */
    var toAirportCode: String? = null

    /**
     * 是否国际抵达
     */
    var toIsInter: String? = null

    /**
     * 出发日期
     */
    var startDate: String? = null

    /**
     * 返回日期
     */
    var returnDate: String? = null

    /**
     * 成年旅客数量
     */
    var adultNum: String? = null

    /**
     * 儿童旅客数量
     */
    var childNum: String? = null

    /**
     * 旅客舱位类型
     */
    var seatType: String? = null
}
