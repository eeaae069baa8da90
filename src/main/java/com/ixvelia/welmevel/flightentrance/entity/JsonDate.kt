package com.ixvelia.welmevel.flightentrance.entity

/**
 * 表示日期实体类
 */
class JsonDate {
    /**
     * 显示的时间文本
     */
    var textStr: String? = null

    /**
     * 接口时间
     */
    var dateStr: String? = null
}
