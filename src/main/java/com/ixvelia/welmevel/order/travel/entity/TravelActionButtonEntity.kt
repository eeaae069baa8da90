/*
 * Holds one travel action button's type, text, link and optional hotel or bus voucher data.
 */
package com.ixvelia.welmevel.order.travel.entity

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class TravelActionButtonEntity(
    val type: String = "",
    val text: String = "",
    val url: String = "",
    val hasHotelPopUpScreenData: Boolean = false,
    val hotelContactData: TravelHotelContactData? = null,
    val busVoucherData: TravelBusVoucherData? = null
)
