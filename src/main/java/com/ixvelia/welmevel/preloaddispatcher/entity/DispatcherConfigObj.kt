/*
 * Minimum and maximum preload times, kept as strings and parsed as whole seconds.
 */
package com.ixvelia.welmevel.preloaddispatcher.entity

import kotlinx.serialization.Serializable

@Serializable
class DispatcherConfigObj {
    /**
     * 最小时间（单位：秒）
     */
    var minTime: String? = null

    /**
     * 最大时间（单位：秒）
     */
    var maxTime: String? = null
}
