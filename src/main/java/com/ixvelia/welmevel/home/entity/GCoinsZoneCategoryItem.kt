/*
 * Serializable coins-zone category entry; every field defaults to null, so JSON missing any of
 * these keys still decodes.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
data class GCoinsZoneCategoryItem(
    val title: String? = null,
    val iconUrl: String? = null,
    val jumpUrl: String? = null,
    val amount: String? = null,
    val checkIn: Boolean? = null,
)
