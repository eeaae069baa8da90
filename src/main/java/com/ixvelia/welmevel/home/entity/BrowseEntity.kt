/*
 * Holds one browsed goods entry as a kotlinx.serialization data class, with title, price, image
 * and jump link fields.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when the input omits any key.
 */
@Serializable
data class BrowseEntity(
    val id: String? = null,
    val goodsId: String? = null,
    val orderCenterTag: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val price: String? = null,
    val priceDesc: String? = null,
    val currency: String? = null,
    val img: StaggeredGridEntity.ImageEntity? = null,
    val jumpUrl: String? = null,
    val viewMoreText: String? = null
)
