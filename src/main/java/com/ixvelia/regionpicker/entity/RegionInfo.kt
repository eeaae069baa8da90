/*
 * Bundles the region lists and an English-name flag into one serializable payload.
 */
package com.ixvelia.regionpicker.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so each is optional when decoded.
 */
@Serializable
class RegionInfo(
    /**
     * 国家地区信息列表
     */
    var countryRegionList: List<RegionEntity>? = null,

    /**
     * 热点地区列表
     */
    var countryRegionTopList: List<RegionEntity>? = null,

    /**
     * 是否展示英文名称
     */
    var nameEnShow: Boolean? = null
)
