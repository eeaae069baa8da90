/*
 * Holds a serializable reply with a status, an optional message and a plain string body.
 */
package com.ixvelia.welmevel.login.entity

import kotlinx.serialization.Serializable

@Serializable
class NormalEntity(
    var status:Int = -1,
    var message:String? = null,
    var body: String? = null
)
