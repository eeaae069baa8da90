/*
 * Serializable payload holding the dispatcher's mapping list and an optional config.
 */
package com.ixvelia.welmevel.preloaddispatcher.entity

import kotlinx.serialization.Serializable

@Serializable
class DispatcherResponseBody(
    var list: List<DispatcherMappingObj> = mutableListOf(),
    var config: DispatcherConfigObj? = null
)
