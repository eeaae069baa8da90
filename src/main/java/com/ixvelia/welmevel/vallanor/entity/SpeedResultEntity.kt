package com.ixvelia.welmevel.vallanor.entity

/**
 * 域名测速结果
 */
class SpeedResultEntity(
    var domain: String? = null,
    var status: Int? = null,
    var repTime: Long = 0L
)
