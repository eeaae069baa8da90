/*
 * Holds a serializable home entrance response: a status and message wrap an optional body that
 * lists entrance items with display, sort and jump fields. Every field is mutable, and all but
 * status are nullable; status defaults to -1.
 */
package com.ixvelia.welmevel.home.entity

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * package：com.ixvelia.welmevel.home.entity
 * description：首页入口信息实体
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
class HomeEntranceInfoEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyEntity? = null
) {

    /**
     * The list defaults to null when the body omits it.
     */
    @Serializable
    data class BodyEntity(
        var businessDetailList: List<EntranceItemEntity>? = null
    )

    /**
     * Every field has a null default, so a decoded item may leave out any key.
     */
    @Serializable
    data class EntranceItemEntity(
        var businessType: Int? = null,
        var businessName: String? = null,
        var iconUrl: String? = null,
        var iconBackgroundColor: String? = null,
        var cornerMarkText: String? = null,
        var cornerMarkBackgroundColor: String? = null,
        var cornerMarkFontColor: String? = null,
        var sort: Int? = null,
        var jumpDefaultLanguage: Boolean? = null,
        var jumpUrl: String? = null,
        var businessTag: String? = null
    )
}
