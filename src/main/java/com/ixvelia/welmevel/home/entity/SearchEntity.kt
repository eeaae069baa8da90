/*
 * Serializable search item whose four text fields are all optional and default to null.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class SearchEntity(
    val title: String? = null,
    val business: String? = null,
    val jumpUrl: String? = null,
    val tag: String? = null,
)
