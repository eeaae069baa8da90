/*
 * Holds a serializable seckill config response: a show flag, a jump URL and a title, all read-only
 * to callers.
 */
package com.ixvelia.welmevel.order.entity

import kotlinx.serialization.Serializable

@Serializable
class SeckillConfigResBody {
    var showFlag : Boolean = false
        private set
    val jumpUrl: String = ""
    val title: String = ""
}
