/*
 * Lists exactly two outcomes, SUCCESS and FAIL, with ordinals 0 and 1.
 */
package com.ixvelia.welmevel.widget.entity

enum class CommonRewardType {
    SUCCESS,
    FAIL
}
