/*
 * Generic serializable response wrapper holding a status code, optional message and optional typed
 * body.
 */
package com.ixvelia.welmevel.member.entity

import kotlinx.serialization.Serializable

/**
 * 通用响应实体
 */
@Serializable
class MemberResponseEntity<E> {
    var status: Int = 0
    var message: String? = null
    var body: E? = null
}
