/*
 * Holds a serializable subscription-save reply: a numeric status, an optional message and an
 * optional body with the email, its cipher, and string-typed subscribe and record flags.
 */
package com.ixvelia.welmevel.order.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
class SubscribeSaveEntity {

    var status = 0
    var message: String? = null
    val body//对象数据
            : BodyEntity? = null

    @Keep
    @Serializable
    data class BodyEntity(
        var email: String? = null,
        var emailCipher: String? = null,
        var isSubscribe: String? = null,
        var hasRecord: String? = null,
    )
}
