/*
 * Models a serializable order service entry response: a status, a message and an optional body
 * holding jump and image URLs.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

/**
 * 订单服务入口响应
 */
@Serializable
class OrderServiceEntryEntity {
    var status : Int = 0
    var message : String? = null
    val body : BodyEntity? = null

    @Serializable
    data class BodyEntity(
        var jumpUrl : String? = null,
        var imageUrl : String? = null,
    )
}
