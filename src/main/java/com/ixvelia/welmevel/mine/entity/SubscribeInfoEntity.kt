/*
 * Serializable response model in which status and message accompany an optional body holding the
 * email and subscription flags.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class SubscribeInfoEntity {

    @Serializable
    data class BodyEntity(
        var email: String? = null,
        var emailCipher: String? = null,
        var isSubscribe: String? = null,
        var hasRecord: String? = null,
        var edmEntranceShow: Boolean? = null
    )
    var status: Int = 0
    var message: String? = null
    /**
     * Declared val and null by default, so only deserialization fills it.
     */
    val body: BodyEntity? = null

}
