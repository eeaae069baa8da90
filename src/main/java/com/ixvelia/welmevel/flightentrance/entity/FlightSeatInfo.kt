package com.ixvelia.welmevel.flightentrance.entity

/**
 * 舱位等级
 */
class FlightSeatInfo(var seatType: String? = null, var seatName: String? = null, var isSelect: Boolean = false)
