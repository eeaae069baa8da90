/*
 * Models a popular-deal response for kotlinx.serialization: optional status, message and body,
 * where the body carries a title, two required featured deals and a list of further deals.
 */
package com.ixvelia.welmevel.home.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class PopularDealListEntity(
    val status: Int? = null,
    val message: String? = null,
    val body: BodyEntity? = null,
) {
    /**
     * firstItem and secondItem have no defaults, so decoding fails when either is missing; a
     * missing mainItemList decodes as empty.
     */
    @Serializable
    data class BodyEntity(
        val title: String? = null,
        val firstItem: PopularDealInfo,
        val secondItem: PopularDealInfo,
        val mainItemList: List<PopularDealInfo> = listOf(),
    )

    @Serializable
    data class PopularDealInfo(
        val imgUrl: String? = null,
        val jumpUrl: String? = null,
        val advertisementMark: Boolean? = null,
        val configId: String? = null,
        val priority: Int? = null
    )
}
