package com.ixvelia.welmevel.launch.entity

import kotlinx.serialization.Serializable

/** 上报参数 */
@Serializable
data class LaunchDBBodyEntity(
    val ref: String? = null,
    val refExpiry: String? = null,
)
