/*
 * Describes a banner-placement response that kotlinx.serialization decodes from JSON. The response
 * holds a status, a message and a list of body entries, and each entry carries placements as a
 * flat list, a map keyed by channel, or both.
 */
package com.ixvelia.welmevel.hotelentrance.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON still decode: status becomes -1 and
 * the other fields become null.
 */
@Serializable
class HotelBannerEntity(
    @SerialName("status") var status: Int = -1,
    @SerialName("message") var message: String? = null,
    @SerialName("body") var body: List<BodyInfo>? = null
) {

    /**
     * Both publishConfigs and publishConfigMap are nullable, and nothing here requires either one
     * to be present.
     */
    @Serializable
    data class BodyInfo(
        @SerialName("operationType") var operationType: Int? = null, // 业务类型
        @SerialName("publishConfigs") var publishConfigs: List<BannerInfo>? = null, // 投放配置列表
        @SerialName("publishConfigMap") var publishConfigMap: MapBannerInfo? = null,  // 酒店投放map
    )

    /**
     * Every field may be null, including priority, so callers must null-check it before sorting or
     * displaying.
     */
    @Serializable
    data class BannerInfo(
        @SerialName("configId") var configId: String? = null,
        @SerialName("activityTitle") var activityTitle: String? = null,
        @SerialName("imgUrl") var imgUrl: String? = null,
        @SerialName("jumpUrl") var jumpUrl: String? = null,
        @SerialName("priority") var priority: Int? = null,
        @SerialName("popupStrategyType") var popupStrategyType: Int? = null,
        @SerialName("advertisementMark") var advertisementMark: Int? = null
    )

    // 酒店投放map{all,door,hotel,air,train}
    @Serializable
    data class MapBannerInfo(
        @SerialName("all") var all: List<BannerInfo>? = null,
        @SerialName("door") var door: List<BannerInfo>? = null,
        @SerialName("hotel") var hotel: List<BannerInfo>? = null,
        @SerialName("air") var air: List<BannerInfo>? = null,
        @SerialName("train") var train: List<BannerInfo>? = null
    )
}
