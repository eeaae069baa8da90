/*
 * Serializable wrapper around one optional member level entity, null when that key is absent.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class MemberLevelDataEntity(
    val memberLevelDto: MemberLevelEntity? = null
)
