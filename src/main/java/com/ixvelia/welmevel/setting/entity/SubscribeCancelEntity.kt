/*
 * Models a serializable response with an integer status, an optional message and an optional
 * ItemInfo body whose fields are all nullable strings.
 */
package com.ixvelia.welmevel.setting.entity

import kotlinx.serialization.Serializable

@Serializable
class SubscribeCancelEntity {
    /**
     * When the input omits this field, it defaults to 0.
     */
    var status: Int = 0
    var message: String? = null
    val body: ItemInfo? = null

    @Serializable
    data class ItemInfo(
        var email:String? = null,
        var emailCipher:String? = null,
        var isSubscribe:String? = null,
        var hasRecord:String? = null
    )
}
