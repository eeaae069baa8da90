/*
 * Serializable result with an integer status defaulting to 0, an optional message and a nullable
 * Boolean body.
 */
package com.ixvelia.welmevel.widget.entity

import kotlinx.serialization.Serializable

@Serializable
class ParticipateEntity{
    var status: Int = 0
    var message: String? = null
    var body: Boolean? = null
}
