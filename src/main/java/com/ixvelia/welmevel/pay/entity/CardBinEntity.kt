/*
 * Models a kotlinx-serialized reply holding a status, an optional message and an optional body
 * with a card organization.
 */
package com.ixvelia.welmevel.pay.entity

import kotlinx.serialization.Serializable

/**
 * When decoded input omits status, it stays -1.
 */
@Serializable
class CardBinEntity(
    var status: Int = -1,
    var message: String? = null,

    var body: BodyInfo? = null
) {

    /**
     * A missing cardOrganization decodes as null.
     */
    @Serializable
    data class BodyInfo(
        var cardOrganization: String? = null
    )
}
