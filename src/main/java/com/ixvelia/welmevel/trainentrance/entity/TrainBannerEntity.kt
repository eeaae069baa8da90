/*
 * Models a serialized banner response with a status, a message and a list of body entries. Each
 * entry carries banner configs either as a flat list or grouped by category. Every property has a
 * default, so kotlinx.serialization treats each key as optional when decoding.
 */
package com.ixvelia.welmevel.trainentrance.entity

import kotlinx.serialization.Serializable

@Serializable
class TrainBannerEntity(
        var status: Int=-1,
        var message: String?=null,
        var body: MutableList<BodyInfo>?=null
){
    @Serializable
    data class BodyInfo(
            var operationType: Int?=null,
            var publishConfigs: MutableList<BannerInfo>?=null,
            var publishConfigMap: MapBannerInfo?=null
    )

    /**
     * Groups the same BannerInfo shape under five fixed category keys, and any of them may be
     * null.
     */
    @Serializable
    data class MapBannerInfo(
            var all: MutableList<BannerInfo>?=null,
            var door: MutableList<BannerInfo>?=null,
            var hotel: MutableList<BannerInfo>?=null,
            var air: MutableList<BannerInfo>?=null,
            var train: MutableList<BannerInfo>?=null
    )

    @Serializable
    data class BannerInfo(
            var configId: String?=null,
            var activityTitle: String?=null,
            var imgUrl: String?=null,
            var jumpUrl: String?=null,
            var priority: Int?=null,
            var popupStrategyType: Int?=null,
            var advertisementMark: Int?=null
    )
}
