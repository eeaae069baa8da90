/*
 * Carries a date-present flag, defaulting false, and an optional tag.
 */
package com.ixvelia.welmevel.hothotel.entity

class HotelListEvent constructor(
    /**
     * 是否有日期
     */
    var haveDate: Boolean = false,
    /**
     * 其他参数
     */
    var tag : String? = null,
)
