/*
 * Serializable response shape in which status defaults to -1 and both message and body may be
 * null.
 */
package com.ixvelia.welmevel.hotelentrance.entity

import kotlinx.serialization.Serializable

@Serializable
class PopupInterceptEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyInfo? = null
) {
    /**
     * A missing businessList decodes to an empty list through its default.
     */
    @Serializable
    data class BodyInfo(var businessList: List<String> = arrayListOf())
}
