/*
 * Serializable holder for a nullable list of search items, null by default.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
class SearchListEntity(
    val itemList: List<SearchEntity>? = null,
)
