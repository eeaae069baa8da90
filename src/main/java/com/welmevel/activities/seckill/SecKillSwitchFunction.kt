/*
 * Maps a type code to one action. Code 0 forwards a BodyRequest to the HomeSecKillHomeView
 * getSecKillList configureRequest, and code 1 to the SecKillHomeView one. Every other code returns
 * the entity's title, or an empty string when it is null.
 */
package com.welmevel.activities.seckill

import com.welmevel.activities.entity.SecKillBodyEntity
import com.ixvelia.network.request.BodyRequest

class SecKillSwitchFunction(val type: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> return `HomeSecKillHomeView$getSecKillList$1`.configureRequest(obj as BodyRequest)
            1 -> return `SecKillHomeView$getSecKillList$1`.configureRequest(obj as BodyRequest)
            2 -> {
                val entity = obj as SecKillBodyEntity.SecKillEntity
                return entity.title ?: ""
            }
            else -> {
                val entity = obj as SecKillBodyEntity.SecKillEntity
                return entity.title ?: ""
            }
        }
    }
}
