/*
 * Serializable preload response whose body is kept as a raw string.
 */
package com.ixvelia.welmevel.hotelentrance.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelListPreloadEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: String? = null
)
