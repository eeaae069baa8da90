/*
 * Serializable holder for a response with a status code, optional message and optional nested body
 * of email and subscription flags.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class SubscribeInfoEntity {
    var status: Int = 0
    var message: String? = null
    val body: BodyEntity? = null

    @Serializable
    data class BodyEntity(
        var email: String? = null,
        var emailCipher: String? = null,
        var isSubscribe: String? = null,
        var hasRecord: String? = null,
        var edmEntranceShow: Boolean? = null //入口是否展示
    )
}
