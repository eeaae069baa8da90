/*
 * Kotlinx-serializable model of a home banner response, where a status and message wrap an
 * optional body holding a nullable list of banner entries.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default (status -1, others null), so decoding a payload that lacks any key
 * still succeeds.
 */
@Serializable
class BannerBodyEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: HomeBanenr? = null,
) {

    @Serializable
    data class HomeBanenr(
        var homeBannerList: List<HomeBannerEntity>? = null,
    )

    @Serializable
    data class HomeBannerEntity(
        var imgUrl: String? = null,
        var jumpUrl: String? =null,
        var advertisementMark: Boolean? = null,
        var configId: String? = null,
        var priority: Int? = null,
    )
}
