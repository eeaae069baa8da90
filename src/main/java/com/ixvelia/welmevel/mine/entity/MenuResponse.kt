/*
 * Models a menu response for kotlinx.serialization, holding a status code, an optional message and
 * a body of parent groups. Each group carries a sort value and a list of menu entries, and entries
 * can nest further entries through groupMenu and attach an optional tag through Extend.
 */
package com.ixvelia.welmevel.mine.entity

import kotlinx.serialization.Serializable

@Serializable
class MenuResponse(
    var status: Int = -1,
    var message: String? = null,
    var body: List<MenuBeanParent> = emptyList()
) {

    @Serializable
    data class Extend(
        var rightTag: RightTag? = null,
        var noticeFlag: Boolean? = false,
    )

    @Serializable
    data class MenuBean(
        var name: String? = null,
        var jumpUrl: String? = null,
        var iconUrl: String? = null,
        var arrowIconUrl: String? = null,
        var sort: Int? = null,
        var parentSort: Int? = null,
        var menuType: Int? = null,
        var showFlag: Boolean? = false,
        var extend: Extend? = null,
        var fontName: String? = null,
        var isBold: Boolean? = null,
        var indexKey: String? = null,
        var groupMenu: List<MenuBean>? = null,
    )

    @Serializable
    data class MenuBeanParent(
        var menuList: List<MenuBean> = listOf(),
        var sort: Int? = null,
    )

    @Serializable
    data class RightTag(
        var name: String? = null,
        var color: String? = null,
        var bgColor: String? = null,
        var borderColor: String? = null,
        var iconUrl: String? = null,
        var gradientColor: String? = null,
    )
}
