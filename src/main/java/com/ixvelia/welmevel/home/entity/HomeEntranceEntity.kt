/*
 * Models a serializable home entrance response, where a status and message wrap a body holding an
 * optional list of entries, each with display, corner-mark and link fields.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so when a key is absent, status decodes to -1 and the rest to
 * null.
 */
@Serializable
class HomeEntranceEntity(
    var status: Int = -1,
    var message: String? = null,
    var body: BodyEntity? = null
) {

    @Serializable
    data class BodyEntity(
        var homeList: List<EntranceEntity>? = null
    )

    /**
     * Colors stay hex strings; popupBusinessType alone is read-only.
     */
    @Serializable
    data class EntranceEntity(
        var name: String? = null,     /**入口名称*/
        var iconUrl: String? = null, /**入口icon地址*/
        var cornerMarkText: String? = null,/**角标文案*/
        var cornerMarkBackgroundColor: String? = null,/**角标背景颜色，例：#eb6779*/
        var cornerMarkFontColor: String? = null,/**角标字体颜色，例：#6b4240*/
        var linkUrl: String? = null,/**跳转地址*/
        var businessType: String? = null,/**业务类型*/
        var popupInterceptJump: Boolean? = null,/**弹框是否拦截跳转*/
        val popupBusinessType: List<String>? = null,/**弹框跳转对应的跳转类型 */
    )
}
