/*
 * Outer wrapper pairing an integer status with a ModuleListBody; both default to null.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class ModuleListData(
    val status: Int? = null,
    val body: ModuleListBody? = null
)
