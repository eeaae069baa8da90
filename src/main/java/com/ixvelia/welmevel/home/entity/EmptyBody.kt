/*
 * Serializable response whose body is only a nullable Boolean; status defaults to -1.
 */
package com.ixvelia.welmevel.home.entity

import kotlinx.serialization.Serializable

@Serializable
class EmptyBody(
    var status: Int = -1,
    var message: String? = null,
    var body: Boolean? = null
)
