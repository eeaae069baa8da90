package com.ixvelia.welmevel.hotelentrance.entity

/**
 * 年龄选择项
 */
class HotelAgeInfo(var id: Int, var age: Int, private val ageStr: String) {
    /**
     * Exposes ageStr read-only; id and age can still be reassigned.
     */
    val pickerViewText: String
        get() = ageStr
}
