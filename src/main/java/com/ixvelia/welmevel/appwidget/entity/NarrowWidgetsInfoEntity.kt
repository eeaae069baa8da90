/*
 * Holds a serializable widget payload made of a login flag and two optional nested sections, one
 * per login state, each carrying display text, colors and a jump URL. Every property defaults to
 * null, so keys missing from the input decode to null and readers must null-check at each level.
 */
package com.ixvelia.welmevel.appwidget.entity

import kotlinx.serialization.Serializable

@Serializable
class NarrowWidgetsInfoEntity(
    val hasLogin : Boolean?=null,
    val moduleInfoDto : ModuleInfoDto? =null,
    val unLoginModuleInfoDto: UnLoginModuleInfoDto? = null,
) {
    /**
     * 未登录时数据
     */
    @Serializable
    data class UnLoginModuleInfoDto(
        var guideLoginText : String? = null,
        var guideLoginSubText : String? = null,
        var button : ButtonInfo? = null,
        var jumpUrl : String? = null,
    )
    /**
     * Colors and label are kept as raw strings; nothing here parses or validates them.
     */
    @Serializable
    data class ButtonInfo(
        val backGroundColor : String? = null,
        val fontColor : String? = null,
        val buttonText : String? = null,
    )

    /**
     * 已登录时数据
     */
    @Serializable
    data class ModuleInfoDto(
        var signInText : String? = null,
        var todayAwardDto : TodayAwardDto? = null,
        var jumpUrl : String? = null,
    )
    @Serializable
    data class TodayAwardDto(
        var backGroundColor : String? = null,
        var backGroundImag : String? = null,
        var fontColor : String? = null,
        var coinText : String? = null,
        var awardText : String? = null,
    )

}
