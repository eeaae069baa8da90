/*
 * Age option whose picker label is always the ageStr given at construction.
 */
package com.ixvelia.welmevel.hotelentrance.entity

import wheel.PickerItem

/**
 * 年龄选择项
 */
class HotelAgeInfo(var id: Int, var age: Int, private val ageStr: String) : PickerItem {
    override val pickerViewText: String
        get() = ageStr
}
