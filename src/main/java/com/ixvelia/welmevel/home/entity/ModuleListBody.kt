/*
 * Wraps module entries; an absent moduleDetailList stays null rather than becoming empty.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class ModuleListBody(
    val moduleDetailList: List<ModuleListEntity>? = null
)
