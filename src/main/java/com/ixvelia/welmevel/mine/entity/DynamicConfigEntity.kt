package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

/**
 * Member-centre configuration of a logged-in user; it carries the subscription plan answer.
 */
@Serializable
class DynamicConfigEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: DynamicConfigBody? = null,
) {
    @Serializable
    data class DynamicConfigBody(
        var subscribeInfo: BaseEntity<SubscribeEntity.SubscribeBody>? = null,
    )
}
