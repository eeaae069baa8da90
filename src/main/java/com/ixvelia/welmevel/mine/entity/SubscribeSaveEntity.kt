/*
 * Serializable response wrapper; status defaults to 0, and message and body stay null when the
 * payload omits them.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class SubscribeSaveEntity {
    var status: Int = 0
    var message: String? = null
    var body: BodyEntity? = null

    /**
     * Subscription flags are held as nullable strings, not booleans.
     */
    @Serializable
    data class BodyEntity(
        var email: String? = null,
        var emailCipher: String? = null,
        var isSubscribe: String? = null,
        var hasRecord: String? = null
    )
}
