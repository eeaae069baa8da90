package com.ixvelia.welmevel.comment.entity

import kotlinx.serialization.Serializable

/**
 * <pre>
 * description: 云端评论数据实体
 * </pre>
 */

@Serializable
class CommentResponseEntity(var status: Int = -1, var message: String? = null) {
}
