/*
 * One route mapping entry from the route configuration; every field may be null.
 */
package com.ixvelia.welmevel.preloaddispatcher.entity

import kotlinx.serialization.Serializable

@Serializable
class DispatcherMappingObj {
    var key: String? = null

    var url: String? = null

    var preload: String? = null
}
