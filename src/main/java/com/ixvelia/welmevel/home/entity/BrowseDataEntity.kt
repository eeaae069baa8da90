/*
 * Serializable holder for an optional heading and BrowseEntity list, both null when absent.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class BrowseDataEntity(
    val headTitle: String? = null,
    val goodsList: List<BrowseEntity>? = null
)
