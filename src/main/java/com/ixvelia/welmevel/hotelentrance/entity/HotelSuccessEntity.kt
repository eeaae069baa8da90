/*
 * Result holder whose status defaults to -1 and whose message defaults to empty.
 */
package com.ixvelia.welmevel.hotelentrance.entity

class HotelSuccessEntity(
    val status: Int = -1,
    var message: String = ""
)
