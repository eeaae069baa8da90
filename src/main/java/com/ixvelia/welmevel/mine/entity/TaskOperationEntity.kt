/*
 * Serializable operation result whose status defaults to -1 when the payload lacks it.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class TaskOperationEntity(
    var status:Int = -1,
    var message: String? = null
)
