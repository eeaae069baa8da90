/*
 * Holds an order's extension data for train, flight, ship and coach trips, attractions, hotel
 * stays, and goods, coin and coupon display text. It is filled by kotlinx.serialization decoding.
 * Every property has a default, so a payload that omits any key still decodes and the property
 * keeps its initial value. The var properties have private setters: other code can read them, but
 * values come from decoding. The nested SegmentsInfo type describes one leg and is used by both
 * leg lists.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

/**
 * 订单扩展信息实体
 */
@Serializable
class ExtendDataEntity {

    var projectTag: String? = null
        private set
    /**
     * Non-null with a default of 0. A payload without this key decodes to 0, so reading code
     * cannot tell an explicit 0 from a missing key.
     */
    var routeType: Int = 0
        private set

    var travelNo: String? = null
        private set
    var returnFlightNo: String? = null
        private set

    var fromStation: String? = null
        private set
    var toStation: String? = null
        private set
    var fromCity: String? = null
        private set
    var toCity: String? = null
        private set

    var returnDepartTime: String? = null
        private set
    var returnArriveTime: String? = null
        private set

    var payParam: String? = null
        private set
    var beginTime: String? = null
        private set
    var startTime: String? = null
        private set
    var endTime: String? = null
        private set

    var beginDate: String? = null
        private set
    var endDate: String? = null
        private set

    var returnBeginTime: String? = null
        private set
    var returnEndTime: String? = null
        private set
    var returnBeginDate: String? = null
        private set
    var returnEndDate: String? = null
        private set

    var returnFromStation: String? = null
        private set
    var returnFromCity: String? = null
        private set
    var returnToStation: String? = null
        private set
    var returnToCity: String? = null
        private set

    var depParentCity: String? = null
        private set
    var depStation: String? = null
        private set
    /**
     * Nullable, unlike routeType. A missing key stays null rather than becoming a number, so
     * callers must handle null before using it as an id.
     */
    var depCityPubId: Int? = null
        private set

    var arrParentCity: String? = null
        private set
    var arrStation: String? = null
        private set
    var arrCityPubId: Int? = null
        private set

    var currency: String? = null
        private set

    var coachNo: String? = null
        private set

    var orderTravelTime: String? = null
        private set

    var fromCityName: String? = null
        private set
    var fromPortName: String? = null
        private set
    var toCityName: String? = null
        private set
    var toPortName: String? = null
        private set

    var shipName: String? = null
        private set
    /**
     * Nullable Int. An absent duration stays null instead of being read as zero minutes.
     */
    var shipRunMinutes: Int? = null
        private set

    var firstDesc: String? = null
        private set
    var secondDesc: String? = null
        private set

    /* ================= 景点相关 ================= */
    var attractionsName: String? = null
        private set
    var bookingDate: String? = null
        private set
    var bookingName: String? = null
        private set

    /* ================= 酒店 ================= */
    var stayDays: Int = 0
        private set
    var hotelName: String? = null
        private set

    var orderStatus: String? = null
        private set

    /* ================= 航段 ================= */

    val segments: List<SegmentsInfo> = emptyList()

    /**
     * A val with an initializer still has a backing field, so decoding fills it from the payload.
     * Outside code can only read the list. It falls back to an empty list rather than null, so
     * callers can iterate without a null check.
     */
    val flightSegments: List<SegmentsInfo> = emptyList()

    /**
     * Non-null String. A missing key leaves the initializer's value instead of null, so callers
     * need no null check.
     */
    val delOrderDetailUrl: String = ""

    /* ================= 商品 / 优惠 / UI 展示 ================= */
    var quantity: String? = null
        private set
    var useTime: String? = null
        private set
    var goodsSku: String? = null
        private set
    var payStatus: String? = null
        private set
    var goodsName: String? = null
        private set
    /**
     * An empty-list default, like the leg lists. Readers can iterate directly.
     */
    val specsInfoList: List<String> = emptyList()
    var displayTitle: String? = null
        private set
    var subtitle: String? = null
        private set
    var specsText: String? = null
        private set
    var quantityText: String? = null
        private set

    var coinAmount: String? = null
        private set
    var coinUnit: String? = null
        private set

    var couponTitle: String? = null
        private set
    var couponAmountText: String? = null
        private set
    var couponSubText: String? = null
        private set

    var coinsValueText: String? = null
        private set
    var specsInfoText: String? = null
        private set

    /**
     * One leg of a trip. Train fields such as trainNo and runTime share this type with flight
     * fields such as flightNo and terminals. Fields that a payload does not send stay null,
     * because every constructor parameter defaults to null. As a data class with var properties,
     * its equals and hashCode read the current field values. Changing a field after an instance is
     * placed in a hash-based set or map changes its hash, so it can no longer be found there.
     */
    @Serializable
    data class SegmentsInfo(
        var trainNo: String? = null,
        var depStation: String? = null,
        var arrStation: String? = null,
        var depDate: String? = null,
        var arrDate: String? = null,
        var arrTime: String? = null,
        var depTime: String? = null,

        /* ===== 火车 ===== */
        var runTime: String? = null,          // 运行时间

        /* ===== 机票 ===== */
        var arriveAirport: String? = null,      // 到达机场名
        var departureTerminal: String? = null,  // 出发航站楼
        var arrivalCityCode: String? = null,    // 到达城市代码
        var departTime: String? = null,         // 出发时间
        var departCity: String? = null,         // 出发城市
        var arriveAirportCode: String? = null,  // 到达机场代码
        var arriveDate: String? = null,         // 到达日期
        var arriveCity: String? = null,         // 到达城市
        var shareFlightNo: String? = null,      // 共享航班号
        var arriveTime: String? = null,         // 到达时间

        var sequence: Int? = null,              // 航段序号
        var carrier: String? = null,            // 承运方航司
        var departAirport: String? = null,      // 出发机场名
        var flightNo: String? = null,           // 航班号
        var departureCityCode: String? = null,  // 出发城市代码
        var departAirportCode: String? = null,  // 出发机场代码
        var departDate: String? = null,         // 出发日期
        var realCarrier: String? = null,        // 实际承运航司
        var airlineIndex: Int? = null,          // 航司顺序索引
        var arrivalTerminal: String? = null     // 到达航站楼
    )
}
