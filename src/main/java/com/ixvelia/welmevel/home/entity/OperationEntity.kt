/*
 * Defines kotlinx.serialization models for a response: a status and message, plus modules that
 * each hold an operation type and a list of banner entries.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * status defaults to -1 and the other fields default to null, so keys that are missing from the
 * input still decode.
 */
@Serializable
class OperationEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: List<BodyInfo>? = null,
) {
    /**
     * 模块
     */
    @Serializable
    data class BodyInfo(
        var operationType: Int? = null,
        var publishConfigs: List<BannerInfo>? = null
    )


    /**
     * One banner entry. Every field defaults to null, so a partial entry decodes without error.
     */
    @Serializable
    data class BannerInfo(
        var activityTitle: String? = null,
        var imgUrl: String? = null,
        var jumpUrl: String? = null,
        /**
         * 优先级
         */
        var priority: Int? = null,
        /**
         * 展示策略
         */
        var popupStrategyType: Int? = null,
        var advertisementMark: Int? = null,
    )

}
