/*
 * Failure result; code defaults to -1 and message to empty.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class HotelFailEntity(val code: Int = -1, var message: String = "")
