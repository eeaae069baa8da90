/*
 * Serializable member level record whose four fields all default to null when missing.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class MemberLevelEntity(
    val icon: String? = null,
    val memberLevel: String? = null,
    val level: Int? = null,
    val bottomLinkUrl: String? = null
)
