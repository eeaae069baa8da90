/*
 * Describes one country or region as a kotlinx-serializable record of nullable text fields plus
 * two display flags.
 */
package com.ixvelia.regionpicker.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys, leaving text null and flags
 * false.
 */
@Serializable
class RegionEntity(
    /**
     * 国家或者地区编码
     */
    var twoCode: String? = null,

    /**
     * 国家或者地区名称
     */
    var name: String? = null,

    /**
     * 国家或者地区英文名称
     */
    var nameEn: String? = null,

    /**
     * 区号
     */
    var areaCode: String? = null,

    var prefix: String? = null,

    /**
     * 控制导航栏显示（只为显示导航头服务）
     */
    var typeTitle: Boolean = false,

    /**
     * 是否选择上一次选中(只为导航头服务)
     */
    var typeCurrent: Boolean = false
)
